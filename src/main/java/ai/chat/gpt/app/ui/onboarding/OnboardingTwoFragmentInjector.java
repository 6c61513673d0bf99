package ai.chat.gpt.app.ui.onboarding;

/**
 * Cast target for the component that injects OnboardingTwoFragment's members.
 */
public interface OnboardingTwoFragmentInjector {
    void injectOnboardingTwoFragment(OnboardingTwoFragment onboardingTwoFragment);
}
