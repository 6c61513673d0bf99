/*
 * Builds analytics events for clicks, errors and screens, and hands each one, with its parameter
 * bundle, to FirebaseTracker.
 */
package tracking

import analytics.AnalyticsEvent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import events.ScreenAnalyticsEvent

class AnalyticsTracker(private val tracker: FirebaseTracker) {

    fun trackClick(event: String, screen: String) {
        trackEvent(ScreenAnalyticsEvent(screen, event))
    }

    fun trackError(screen: String, message: String) {
        val event = ScreenAnalyticsEvent(screen, ERROR_EVENT)
        // Firebase drops parameter values longer than 100 characters.
        event.params.putString(ERROR_MESSAGE_PARAM, message.take(MAX_PARAM_VALUE_LENGTH))
        trackEvent(event)
    }

    fun trackEvent(event: AnalyticsEvent) {
        tracker.logEvent(event.eventName, event.params)
    }

    fun trackEvent(name: String) {
        tracker.logEvent(name, Bundle())
    }

    /**
     * Uses the predefined screen view event with the screen name as its screen name parameter, so
     * it is reported as a screen view rather than as a custom event.
     */
    fun trackScreen(screen: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen)
        tracker.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    private companion object {
        // "error" itself is reserved by Firebase.
        const val ERROR_EVENT = "screen_error"
        const val ERROR_MESSAGE_PARAM = "error_message"
        const val MAX_PARAM_VALUE_LENGTH = 100
    }
}
