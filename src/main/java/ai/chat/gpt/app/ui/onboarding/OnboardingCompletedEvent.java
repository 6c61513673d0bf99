/*
 * Stateless singleton OnboardingEvent; the private constructor leaves INSTANCE as the only value,
 * so identity checks suffice.
 */
package ai.chat.gpt.app.ui.onboarding;

public final class OnboardingCompletedEvent implements OnboardingEvent {
    public static final OnboardingCompletedEvent INSTANCE = new OnboardingCompletedEvent();

    private OnboardingCompletedEvent() {
    }
}
