package ai.chat.gpt.app;

import android.app.Application;

public abstract class GeneratedApplication extends Application implements s9.b_2 {

    /**
     * The anonymous get() builds the whole application component, with this application as its
     * context module.
     */
    private final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(
                    new dagger.hilt.android.internal.managers.e_2() {
                      @Override
                      public Object get() {
                        return AppComponent.builder()
                            .applicationModule(
                                new q9.a_2(GeneratedApplication.this))
                            .build();
                      }
                    });

    public final dagger.hilt.android.internal.managers.d_2 componentManager() {
        return componentManager;
    }

    protected void injectIfNeeded() {
        // Injects at most once per instance; later calls do nothing.
        if (!injected) {
            injected = true;
            ((AppInjector) e()).inject((AiAssistantApp) s9.d_2.a(this)
            );
        }
    }

    private boolean injected = false;



    @Override public final Object e() {
        return componentManager().e();
    }


    @Override
    public void onCreate() {
        
        // Injection happens before super.onCreate(), so members are set before any work the
        // superclass does there.
        injectIfNeeded();
        super.onCreate();
    }

}
