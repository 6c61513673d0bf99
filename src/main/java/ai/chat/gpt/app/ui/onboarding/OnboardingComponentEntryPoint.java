package ai.chat.gpt.app.ui.onboarding;

/**
 * Marker interface with no members, implemented by OnboardingModule.
 */
public interface OnboardingComponentEntryPoint {
}
