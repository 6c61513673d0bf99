/*
 * Logs one analytics event per claimed reward, with the points and, when known, the seconds since
 * the ad.
 */
package ads

import analytics.AnalyticsClient
import android.os.Bundle

class AdAnalytics(private val client: AnalyticsClient) {

    /** secondsSinceAd is null when the reward came without an ad watched from the dialog. */
    fun trackRewardClaimed(points: Int, secondsSinceAd: Long?) {
        val params = Bundle()
        params.putInt(POINTS_PARAM, points)
        // A null secondsSinceAd leaves the key out of the bundle rather than logging a placeholder
        // value.
        secondsSinceAd?.let { params.putLong(SECONDS_SINCE_AD_PARAM, it) }
        client.logEvent(REWARD_CLAIMED_EVENT, params)
    }

    private companion object {
        const val REWARD_CLAIMED_EVENT = "rewarded_ad_claimed"
        const val POINTS_PARAM = "points"
        const val SECONDS_SINCE_AD_PARAM = "seconds_since_ad"
    }
}
