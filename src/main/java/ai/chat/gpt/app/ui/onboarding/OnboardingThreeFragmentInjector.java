/*
 * The single method by which the component injects an OnboardingThreeFragment.
 */
package ai.chat.gpt.app.ui.onboarding;

public interface OnboardingThreeFragmentInjector {
    void inject(OnboardingThreeFragment fragment);
}
