/*
 * Sends events to Firebase Analytics and holds the application context, so no activity is kept
 * alive by it.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Reports ad events to analytics; the ad manager also takes the app context from here. */
class AnalyticsClient(context: Context) {

    val context: Context = context.applicationContext

    /**
     * Each call without params gets a fresh empty Bundle.
     */
    fun logEvent(name: String, params: Bundle = Bundle()) {
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }
}
