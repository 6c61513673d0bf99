/*
 * Holds the current BillingClient and publishes its connection state. connect, readyClient and
 * disconnect lock this helper, and each StateListener takes the same lock before writing. A
 * callback therefore can't update the state while the client is being swapped. Each listener is
 * tied to the client it was started for.
 */
package billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger
import modules.BillingModule

/**
 * Keeps one BillingClient and whether it is connected. A closed client can't be reused, so
 * connecting after disconnect() builds a new one.
 */
class BillingStatusHelper(
    private val clientCreator: BillingModule.ClientCreator,
    private val context: Context
) {
    private val connected = MutableStateFlow(false)
    private var client: BillingClient? = null

    val isConnected: StateFlow<Boolean> get() = connected

    /**
     * Builds the client on first use and starts its connection when it is neither ready nor
     * connecting.
     */
    @Synchronized
    fun connect(listener: PurchasesUpdatedListener) {
        // The listener passed when the client is built stays with it; a listener passed on later
        // calls is ignored until disconnect clears the client.
        val current = client ?: clientCreator.create(context, listener).also { client = it }
        // A client that is neither ready nor connecting, such as one whose service dropped, is
        // started again; while it is CONNECTING a second start is skipped.
        if (!current.isReady && current.connectionState != BillingClient.ConnectionState.CONNECTING) {
            current.startConnection(StateListener(current))
        }
    }

    /**
     * The connected client, or null; callers never connect on their own.
     */
    @Synchronized
    fun readyClient(): BillingClient? = client?.takeIf { it.isReady }

    @Synchronized
    fun disconnect() {
        client?.endConnection()
        client = null
        // Set here because callbacks from the ended client no longer match client and are dropped
        // by setConnected.
        connected.value = false
    }

    private inner class StateListener(private val owner: BillingClient) : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            Logger.log("Billing setup finished: ${result.responseCode} ${result.debugMessage}")
            // Any non-OK setup result is published as disconnected.
            setConnected(result.responseCode == BillingClient.BillingResponseCode.OK)
        }

        override fun onBillingServiceDisconnected() {
            setConnected(false)
        }

        // A client that was already replaced must not speak for the current one.
        private fun setConnected(value: Boolean) = synchronized(this@BillingStatusHelper) {
            if (client === owner) connected.value = value
        }
    }
}
