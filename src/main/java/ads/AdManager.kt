/*
 * Starts the ad network with the analytics client's context and logs an event when its
 * initialization callback runs.
 */
package ads

import adnetwork.AdNetwork
import analytics.AnalyticsClient

class AdManager(private val client: AnalyticsClient) {

    fun initialize() {
        AdNetwork.initialize(client.context) {
            client.logEvent(AD_NETWORK_READY_EVENT)
        }
    }

    private companion object {
        const val AD_NETWORK_READY_EVENT = "ad_network_ready"
    }
}
