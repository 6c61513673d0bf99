package ai.chat.gpt.app;

/**
 * Injection entry for the application instance. SingletonC implements it.
 */
public interface AppInjector {
    void inject(AiAssistantApp aiAssistantApp);
}
