/*
 * Loads subscription product details from the billing client, caches each one by product id and
 * republishes them as app-level products. It also exposes the stored purchases and the purchase
 * updates, and starts a billing flow for a chosen product. Loading starts from the constructor on
 * an IO coroutine, so launchPurchaseFlow works only after the details for that product have
 * arrived.
 */
package billing

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import app.billing.mapper.ProductMapper
import products.Product
import purchases.PurchaseData
import purchases.PurchasesDao

class PurchasesRepository(private val billingClient: BillingClientSource, purchasesDao: PurchasesDao) {

    val subscriptionProducts: SharedFlow<List<Product>> get() = subscriptionProductsFlow
    /**
     * A replay of one keeps the latest product list for subscribers that arrive later.
     */
    private val subscriptionProductsFlow: MutableSharedFlow<List<Product>> = MutableSharedFlow(1)
    val mutableSubscriptionProducts get() = subscriptionProductsFlow
    val purchaseUpdates get() = billingClient.observePurchaseUpdates()

    /** The stored purchases, kept current so that a reader gets them at once. */
    val purchases: StateFlow<List<PurchaseData>> = purchasesDao.observeAll()
        .stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, emptyList())

    /**
     * Filled by preloadSubsProducts and read by launchPurchaseFlow; a later emission overwrites
     * the details stored under the same product id.
     */
    private val billingProductsMap = mutableMapOf<String, ProductDetails>()

    init {
        CoroutineScope(Dispatchers.IO).launch {
            preloadSubsProducts()
        }
    }

    fun startConnection() = billingClient.startConnection()

    fun endConnection() {
        billingClient.disconnect()
    }

    fun launchPurchaseFlow(activity: Activity, product: Product) {
        Logger.log("makePurchase SubscriptionProduct")
        // When no details are cached for this id, no billing flow starts and nothing is reported
        // to the caller.
        billingProductsMap[product.productId]?.let { productDetails ->
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(product.offerToken)
                .build()

            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .build()

            billingClient.launchBillingFlow(activity, params)
        }
    }

    suspend fun preloadSubsProducts() {
        // Collection lasts as long as the source flow emits, so this call does not return until
        // that flow completes. Products the mapper turns into null are left out of the emitted
        // list, but their details stay in the map.
        billingClient.observeProductDetails().collect { productsDetailsList ->
            val products = productsDetailsList.onEach { billingProductsMap[it.productId] = it }
                .mapNotNull { ProductMapper.toProduct(it) }
            mutableSubscriptionProducts.emit(products)
        }
    }

    fun dispose() {
        billingClient.close()
    }
}
