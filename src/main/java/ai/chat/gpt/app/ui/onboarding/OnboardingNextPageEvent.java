/*
 * The OnboardingEvent that asks for the next page. It has no fields, so one shared value stands
 * for every such request.
 */
package ai.chat.gpt.app.ui.onboarding;

/**
 * Stateless singleton; the private constructor leaves INSTANCE as the only instance.
 */
public final class OnboardingNextPageEvent implements OnboardingEvent {
    public static final OnboardingNextPageEvent INSTANCE = new OnboardingNextPageEvent();

    private OnboardingNextPageEvent() {
    }
}
