package events

import analytics.AnalyticsEvent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** An event tagged with the screen it happened on. */
class ScreenAnalyticsEvent @JvmOverloads constructor(
    screenName: String,
    override val eventName: String,
    override val params: Bundle = Bundle(),
) : AnalyticsEvent {

    init {
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
    }
}
