/*
 * Derives a premium flag from the stored purchases and copies it into the preferences.
 * premiumStatusFlow is true when any purchase is in state PURCHASED, so pending purchases do not
 * count. refresh suspends for one value of that flow and saves it, and connect runs refresh in the
 * background.
 */
package purchases

import android.content.Context
import com.android.billingclient.api.Purchase
import data.DataStorePrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Premium status from the stored purchases; the saved premium flag follows it.
 */
class PurchasesManager(
    private val prefs: DataStorePrefs,
    private val dao: PurchasesDao,
    context: Context
) {
    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope, so later connect calls can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Brings the saved flag in line with the store once, e.g. after purchases arrived while the
     * app was not running.
     */
    fun connect() {
        scope.launch { refresh() }
    }

    fun premiumStatusFlow(): Flow<Boolean> = dao.observeAll()
        .map { purchases -> purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } }
        .distinctUntilChanged()

    suspend fun refresh() {
        prefs.setPremium(premiumStatusFlow().first())
    }
}
