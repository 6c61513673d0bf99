package ai.chat.gpt.app;

/**
 * Injection entry for the application instance. AppReceiverBase implements it.
 */
public interface AppInjector {
    void inject(AiAssistantApp aiAssistantApp);
}
