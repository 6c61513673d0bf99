package ai.chat.gpt.app;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

/**
 * A base class for {@link MainActivity} which injects it from the Dagger generated component.
 */
public abstract class GeneratedActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    GeneratedActivity() {

        // Inject once the activity's context becomes available.
        registerInjectionListener();
    }

    /**
     * Registers a listener that injects the activity as soon as its context is available.
     */
    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                  @Override
                  public void onContextAvailable(Context context) {
                      injectActivity();
                  }
                });
    }

    /**
     * Called from the context-available listener. The flag makes any later call a no-op for this
     * instance.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity(
                    (MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
    private boolean injected = false;


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The field is volatile so that threads reading it outside the lock see a fully constructed
     * manager.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double check lock to ensure only one component manager is created for the activity.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = (createComponentManager());
                }
            }
        }
        return componentManager;
    }

    /**
     * Create the component manager instance. Called once.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();
}
