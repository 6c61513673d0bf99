package ai.chat.gpt.app;

/**
 * Declares no members. It only gathers the activity injector and the listed interfaces into one
 * type.
 */
public abstract class AppEntryPointBase implements
        MainActivityInjector,
        l9.a_2,
        p9.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2,
        s9.a_2 {
}
