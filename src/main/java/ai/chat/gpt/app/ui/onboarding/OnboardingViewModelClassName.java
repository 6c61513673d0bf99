package ai.chat.gpt.app.ui.onboarding;

public final class OnboardingViewModelClassName {
    /**
     * A string literal, not a class reference, so renaming or moving OnboardingViewModel requires
     * updating it by hand.
     */
    public static String getClassName() {
        return "ai.chat.gpt.app.ui.onboarding.OnboardingViewModel";
    }
}
