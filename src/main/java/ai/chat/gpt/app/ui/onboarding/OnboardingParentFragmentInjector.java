/*
 * Injection entry point that fills the dependencies of an OnboardingParentFragment.
 */
package ai.chat.gpt.app.ui.onboarding;

public interface OnboardingParentFragmentInjector {
    void injectOnboardingParentFragment(OnboardingParentFragment onboardingParentFragment);
}
