package ai.chat.gpt.app;

/**
 * Declares no members. Every method comes from the interfaces listed here.
 */
public abstract class AppServiceBase implements
        l9.b_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2,
        s9.a_2 {
}
