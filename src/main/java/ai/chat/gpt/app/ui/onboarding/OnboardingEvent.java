package ai.chat.gpt.app.ui.onboarding;

/**
 * Marker interface with no members, implemented by OnboardingNextPageEvent and OnboardingCompletedEvent.
 */
public interface OnboardingEvent {
}
