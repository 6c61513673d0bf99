/*
 * Describes an analytics event as a name plus a Bundle of parameters.
 */
package analytics

import android.os.Bundle

/** A named event; callers add to params before it is tracked. */
interface AnalyticsEvent {
    val eventName: String
    val params: Bundle
}
