package ai.chat.gpt.app.ui.onboarding;

/**
 * Stateless singleton; the private constructor leaves INSTANCE as the only instance.
 */
public final class OnboardingModule implements OnboardingComponentEntryPoint {
    public static final OnboardingModule INSTANCE = new OnboardingModule();

    private OnboardingModule() {
    }
}
