/*
 * Passes events to FirebaseAnalytics unchanged, keeping the analytics instance behind one small
 * class.
 */
package tracking

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(private val analytics: FirebaseAnalytics) {

    fun logEvent(name: String, params: Bundle) {
        analytics.logEvent(name, params)
    }
}
