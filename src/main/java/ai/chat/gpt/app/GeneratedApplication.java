/*
 * Lazily builds the app's component from an ApplicationContextModule around this application, then
 * injects it as AiAssistantApp once in onCreate(), before the superclass onCreate() runs.
 */
package ai.chat.gpt.app;

import android.app.Application;

public abstract class GeneratedApplication extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * The supplier runs only when generatedComponent() first asks the manager for the component,
     * which then holds that one AppComponentImpl for this application.
     */
    private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(
                    new dagger.hilt.android.internal.managers.ComponentSupplier() {
                      @Override
                      public Object get() {
                        return AppComponent.builder()
                            .applicationModule(
                                new dagger.hilt.android.internal.modules.ApplicationContextModule(GeneratedApplication.this))
                            .build();
                      }
                    });

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
        return componentManager;
    }

    /**
     * The injected flag makes repeat calls do nothing; the cast to AiAssistantApp throws
     * ClassCastException if some other subclass extends this class.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).inject((AiAssistantApp) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)
            );
        }
    }

    private boolean injected = false;



    @Override public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public void onCreate() {
        
        // Injection comes first so members such as the worker factory and DataStorePrefs are set
        // before super.onCreate() runs.
        injectIfNeeded();
        super.onCreate();
    }

}
