/*
 * The single method by which the generated component injects an OnboardingOneFragment.
 */
package ai.chat.gpt.app.ui.onboarding;

/**
 * BaseOnboardingOneFragment.inject casts the generated component to this type, so it must
 * implement it.
 */
public interface OnboardingOneFragmentInjector {
    void inject(OnboardingOneFragment fragment);
}
