package ai.chat.gpt.app;

import android.content.Context;

import androidx.lifecycle.n0_2;

/**
 * A base class for {@link MainActivity} which injects it from the Dagger generated component.
 */
public abstract class GeneratedActivity extends androidx.appcompat.app.c_2 implements s9.b_2 {

    GeneratedActivity() {

        // Inject once the activity's context becomes available.
        registerInjectionListener();
    }

    /**
     * Registers a listener that injects the activity as soon as its context is available.
     */
    private void registerInjectionListener() {
        D(
                new r.b_2() {
                  @Override
                  public void a(Context context) {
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
            ((MainActivityInjector) e()).injectMainActivity(
                    (MainActivity) s9.d_2.a(this));
        }
    }
    private boolean injected = false;


    @Override
    public final Object e() {
        return componentManager().e();
    }


    @Override
    public n0_2.b_2 k() {
        return p9.a_2.a(
                this, super.k());
    }

    /**
     * The field is volatile so that threads reading it outside the lock see a fully constructed
     * manager.
     */
    public final dagger.hilt.android.internal.managers.a_2 componentManager() {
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
    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentLock = new Object();
}
