/*
 * Logs billing outcomes as tracker events: completed and pending purchases carry their product ids
 * joined into one string, and failures carry the store's response code and debug message.
 */
package billing

import androidx.core.os.bundleOf
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import tracking.FirebaseTracker

/**
 * Analytics events for purchase outcomes.
 */
class BillingAnalytics(private val tracker: FirebaseTracker) {

    fun trackPurchased(purchase: Purchase) {
        // Products are joined with the default ", " separator, so a purchase of a and b logs "a,
        // b" next to its order id.
        tracker.logEvent(
            "purchase_completed",
            bundleOf(PRODUCT_ID to purchase.products.joinToString(), "order_id" to purchase.orderId)
        )
    }

    fun trackPending(purchase: Purchase) {
        tracker.logEvent("purchase_pending", bundleOf(PRODUCT_ID to purchase.products.joinToString()))
    }

    fun trackFailed(result: BillingResult) {
        tracker.logEvent(
            "purchase_failed",
            bundleOf("response_code" to result.responseCode.toLong(), "debug_message" to result.debugMessage)
        )
    }

    private companion object {
        /**
         * Both purchase events use this key, so products are named the same way in each.
         */
        const val PRODUCT_ID = "product_id"
    }
}
