/*
 * Connects to Play Billing through BillingStatusHelper and turns the store's callbacks into stored
 * purchases and PurchaseEvents. startConnection hands the single PurchasesUpdatedListener to the
 * helper. Store results then reach onPurchasesUpdated, which either reports a failure or launches
 * handlePurchase for each purchase on an IO scope. Each handled purchase is written to
 * PurchasesDao, acknowledged when purchased, and followed by a PurchasesManager refresh before any
 * event is emitted. close ends both the connection and every coroutine still running in the scope.
 */
package billing

import android.app.Activity
import android.content.Context
import app.billing.mapper.ProductMapper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import purchases.PurchaseData
import purchases.PurchasesDao
import purchases.PurchasesManager
import store.PurchaseEvent
import kotlin.coroutines.resume

/**
 * The app's side of Play Billing: subscription details, billing flows and their results. Every
 * purchase the store reports is stored, acknowledged once purchased, and reported as a
 * PurchaseEvent.
 */
class BillingClientSource(
    context: Context,
    private val statusHelper: BillingStatusHelper,
    private val purchasesDao: PurchasesDao,
    private val purchasesManager: PurchasesManager,
    private val analytics: BillingAnalytics
) {
    /**
     * SupervisorJob keeps one failing purchase coroutine from cancelling its siblings or the scope
     * itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // No replay: a result that arrives while nobody listens is only stored, not reported.
    private val purchaseEvents = MutableSharedFlow<PurchaseEvent>(extraBufferCapacity = 8)

    /**
     * One listener serves the whole life of this source, so a client the helper builds after a
     * disconnect reports to it too.
     */
    private val purchasesListener = PurchasesUpdatedListener { result, purchases ->
        onPurchasesUpdated(result, purchases)
    }

    /**
     * A repeated call does nothing while the client is ready or connecting, and after disconnect
     * it builds a fresh client.
     */
    fun startConnection() {
        statusHelper.connect(purchasesListener)
    }

    fun observePurchaseUpdates(): Flow<PurchaseEvent> = purchaseEvents.asSharedFlow()

    /**
     * Queries the subscriptions each time a connection is established.
     */
    fun observeProductDetails(): Flow<List<ProductDetails>> =
        statusHelper.isConnected.filter { it }.mapNotNull { querySubscriptions() }

    /**
     * Without a ready client a SERVICE_DISCONNECTED result is built here, so the caller gets the
     * same Failed event as when the store refuses the flow.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        val client = statusHelper.readyClient()
        val result = client?.launchBillingFlow(activity, params) ?: BillingResult.newBuilder()
            .setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED)
            .setDebugMessage("Billing is not connected")
            .build()
        // OK only means the flow opened; the purchase itself arrives later through
        // onPurchasesUpdated.
        if (result.responseCode != BillingResponseCode.OK) {
            reportFailure(result)
        }
    }

    fun disconnect() {
        statusHelper.disconnect()
    }

    /**
     * Unlike disconnect this is final: the cancelled scope never runs later launches, so results
     * after a new startConnection would be neither stored nor reported.
     */
    fun close() {
        disconnect()
        scope.cancel()
    }

    /**
     * Returns null when no client is ready or the query fails; observeProductDetails drops those
     * nulls, so collectors only see successful lists.
     */
    private suspend fun querySubscriptions(): List<ProductDetails>? {
        val products = SUBSCRIPTION_IDS.map { id ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        val client = statusHelper.readyClient() ?: return null
        // If the collector is cancelled before the callback, the later resume is ignored.
        return suspendCancellableCoroutine { continuation ->
            client.queryProductDetailsAsync(params) { result, details ->
                if (result.responseCode == BillingResponseCode.OK) {
                    continuation.resume(details)
                } else {
                    Logger.log("Product details query failed: ${result.responseCode} ${result.debugMessage}")
                    continuation.resume(null)
                }
            }
        }
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // A non-OK code, such as a user cancel, and an OK with no purchases both end as a single
        // Failed event.
        if (result.responseCode != BillingResponseCode.OK || purchases.isNullOrEmpty()) {
            reportFailure(result)
            return
        }
        // One coroutine handles the whole list in order, so a second purchase waits for the first
        // one's acknowledge and refresh.
        scope.launch { purchases.forEach { handlePurchase(it) } }
    }

    private suspend fun handlePurchase(purchase: Purchase) {
        val data = ProductMapper.toPurchaseData(purchase)
        // The purchase is inserted before its state is checked, so pending and other states are
        // stored as well.
        purchasesDao.insert(data)
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // An already acknowledged purchase is kept as is and the store is not called. If
                // acknowledge fails or no client is ready, it is kept with acknowledged false. If
                // acknowledge returns OK, a copy with acknowledged true is stored.
                val stored = if (data.acknowledged || !acknowledge(data)) data else data.copy(acknowledged = true)
                // Written again so the stored purchase carries the outcome of acknowledge.
                purchasesDao.insert(stored)
                // The premium flag is saved before anyone hears of the purchase.
                purchasesManager.refresh()
                analytics.trackPurchased(purchase)
                purchaseEvents.emit(PurchaseEvent.Purchased(stored))
            }
            Purchase.PurchaseState.PENDING -> {
                analytics.trackPending(purchase)
                purchaseEvents.emit(PurchaseEvent.Pending)
            }
            else -> purchaseEvents.emit(PurchaseEvent.Failed)
        }
    }

    /**
     * Play refunds purchases left unacknowledged for three days.
     */
    private suspend fun acknowledge(purchase: PurchaseData): Boolean {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // No ready client counts as a failed acknowledge, and the purchase stays stored as
        // unacknowledged.
        val client = statusHelper.readyClient() ?: return false
        return suspendCancellableCoroutine { continuation ->
            client.acknowledgePurchase(params) { result ->
                if (result.responseCode != BillingResponseCode.OK) {
                    Logger.log("Acknowledge failed: ${result.responseCode} ${result.debugMessage}")
                }
                continuation.resume(result.responseCode == BillingResponseCode.OK)
            }
        }
    }

    // Cancelled, unpaid and refused flows all end the same way for the user.
    private fun reportFailure(result: BillingResult) {
        Logger.log("Purchase not completed: ${result.responseCode} ${result.debugMessage}")
        analytics.trackFailed(result)
        // Launched because the callers, the billing callback among them, aren't suspending.
        scope.launch { purchaseEvents.emit(PurchaseEvent.Failed) }
    }

    private companion object {
        // The subscriptions PaywallViewModel offers.
        val SUBSCRIPTION_IDS = listOf("ai_premium_1_week_v2", "ai_premium_1_week_v3", "ai_premium_1_year_v2")
    }
}
