package ai.chat.gpt.app;

/**
 * Declares no members. Through AppInjector, this is the type that injects AiAssistantApp.
 */
public abstract class AppReceiverBase implements
        ai.chat.gpt.app.AppInjector,
        m9.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.b_3,
        dagger.hilt.android.internal.managers.g_2.a_2,
        s9.a_2 {
}
