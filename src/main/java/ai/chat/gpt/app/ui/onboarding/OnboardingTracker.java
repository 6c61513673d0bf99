/*
 * Names and sends onboarding analytics events through the given AnalyticsTracker, one numbered per
 * screen and one general.
 */
package ai.chat.gpt.app.ui.onboarding;

import tracking.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingTracker {
    private final AnalyticsTracker tracker;

    public OnboardingTracker(AnalyticsTracker mainTracker) {
        Intrinsics.checkNotNullParameter(mainTracker, "mainTracker");
        tracker = mainTracker;
    }

    private final String screenEventName(int screen) {
        // Screen 2 yields "onboarding_screen_2"; the number is appended as is, with no range
        // check.
        return "onboarding_screen_" + screen;
    }

    public final void trackScreen(int screen) {
        tracker.trackEvent(screenEventName(screen));
    }

    public final void trackOnboardingScreen() {
        tracker.trackEvent("onboarding_screen");
    }
}
