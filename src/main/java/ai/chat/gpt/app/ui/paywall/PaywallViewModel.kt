/*
 * Backs a subscription paywall screen. Creating it launches coroutines that load benefits, FAQs
 * and reviews once, and keep collecting the product list and purchase updates from
 * PurchasesRepository. Each product list goes through ProductListCollector, which picks a default
 * selection from the remote-config flag, builds display text, ranks and filters the list, then
 * publishes it. User actions update state, call the tracker and emit one-shot PaywallEffect values
 * on events. Purchase outcomes are also stored as state for the status dialog.
 */
package ai.chat.gpt.app.ui.paywall

import ai.chat.gpt.app.R
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.RemoteConfigManager
import app.ui.ResourceProvider
import billing.PurchasesRepository
import products.Product
import store.PurchaseEvent
import logging.Logger
import chat.Benefit
import chat.FaqItem
import chat.Review
import repository.PaywallRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PaywallViewModel(
    private val purchasesRepository: PurchasesRepository,
    private val paywallRepository: PaywallRepository,
    private val aiAssistantRemoteConfig: RemoteConfigManager,
    private val paywallEventsTracker: PaywallTracker,
    private val strings: ResourceProvider
) : ViewModel() {

    /**
     * A MutableSharedFlow with no replay or buffer drops an emit when nobody is collecting, so
     * effects sent before the UI subscribes are lost.
     */
    private val _events = MutableSharedFlow<PaywallEffect>()
    val events = _events.asSharedFlow()

    // The last purchase outcome, for the purchase-status dialog.
    private val purchaseStatus = MutableStateFlow<PaywallEffect?>(null)
    val purchaseStatusState = purchaseStatus.asStateFlow()

    private val products = MutableStateFlow<List<UIProduct>>(emptyList())
    val productsState = products

    private val benefits = MutableStateFlow<List<Benefit>>(emptyList())
    val benefitsState = benefits

    private val faqs = MutableStateFlow<List<FaqItem>>(emptyList())
    val faqsState = faqs

    private val reviews = MutableStateFlow<List<Review>>(emptyList())
    val reviewsState = reviews

    private val selectedProduct = MutableStateFlow<Product?>(null)
    val selectedProductState = selectedProduct

    /**
     * Each loader launches its own coroutine, so the call order here does not fix the order in
     * which the states fill.
     */
    init {
        loadProducts()
        loadBenefits()
        loadFaqs()
        loadReviews()
        subscribeToPurchaseStatus()
    }

    private fun loadProducts() {
        viewModelScope.launch {
            // The flag is read once, and the collector keeps it for every later product list the
            // repository emits.
            val isPaywallWithWeeklyTrial = aiAssistantRemoteConfig.isPaywallWithWeeklyTrial()
            purchasesRepository.subscriptionProducts.collect(ProductListCollector(this@PaywallViewModel, isPaywallWithWeeklyTrial))
        }
    }

    private fun loadReviews() {
        viewModelScope.launch {
            reviews.emit(paywallRepository.getReviews())
        }
    }

    private fun loadBenefits() {
        viewModelScope.launch {
            benefits.emit(paywallRepository.getBenefits())
        }
    }

    private fun loadFaqs() {
        viewModelScope.launch {
            val faqList: List<FaqItem> = paywallRepository.getFaqs()
            Logger.log("faq $faqList")
            faqs.emit(faqList)
        }
    }

    /**
     * Any id outside the three constants throws IllegalArgumentException. This runs for every
     * product before filtering, so the exception leaves ProductListCollector.emit and ends that
     * collection.
     */
    private fun getPeriodLabel(product: Product): String {
        return when (product.productId) {
            PRODUCT_1_WEEK_WITHOUT_TRIAL -> strings.getString(R.string.week).uppercase()
            PRODUCT_1_WEEK_WITH_TRIAL_3_DAY -> strings.getString(R.string.week).uppercase()
            PRODUCT_1_YEAR -> strings.getString(R.string.year).uppercase()
            else -> throw IllegalArgumentException("unexpected productId ${product.productId}")
        }
    }

    private fun getTrialSubtitle(product: Product): String {
        return when (product.productId) {
            PRODUCT_1_WEEK_WITHOUT_TRIAL -> {
                strings.getString(R.string.weekly_access)
            }

            PRODUCT_1_WEEK_WITH_TRIAL_3_DAY -> {
                // A null trialDays is passed as an empty argument rather than skipping the
                // subtitle.
                strings.getStringWithArg(R.string.free_trial_days, product.trialDays ?: "")
            }

            PRODUCT_1_YEAR -> {
                strings.getString(R.string.yearly_access)
            }

            else -> ""
        }
    }

    /**
     * The null check runs inside a launched coroutine, while the purchase flow below runs at once
     * on the caller's thread. Each reads selectedProduct.value separately.
     */
    fun makePurchase(activity: Activity) {
        viewModelScope.launch {
            if (selectedProduct.value == null) {
                // PaywallEffect's notice for a purchase asked without a selected product.
                _events.emit(PaywallEffect.ProductNotSelected.INSTANCE)
            }
        }
        selectedProduct.value?.let {
            purchasesRepository.launchPurchaseFlow(activity, it)
            paywallEventsTracker.trackPurchaseClick(it)
        }
    }

    fun closePaywall() {
        navigateToChat()
        paywallEventsTracker.trackCloseClick()
    }

    fun selectProduct(newlySelectedProduct: Product) {
        viewModelScope.launch {
            selectedProduct.value = newlySelectedProduct
            // Rebuilds every UIProduct with only the selected flag recomputed. This compares whole
            // Product values, while the collector compares productId.
            val updatedUIProducts = products.value.map { product ->
                product.copy(product.product, product.product == selectedProduct.value, product.isShowDiscountPercent, product.title, product.description)
            }
            products.emit(updatedUIProducts)
            paywallEventsTracker.trackProductSelected(newlySelectedProduct)
        }
    }

    fun onPaywallViewed() {
        paywallEventsTracker.trackScreenShown()
    }

    fun dismissDialog() {
        viewModelScope.launch {
            paywallEventsTracker.trackPurchaseDialogDismiss()
            _events.emit(PaywallEffect.Close.INSTANCE)
        }
    }

    private fun subscribeToPurchaseStatus() {
        viewModelScope.launch {
            purchasesRepository.purchaseUpdates.collect(PurchaseStatusCollector(this@PaywallViewModel))
        }
    }

    /**
     * The outcome is stored before it is emitted, so purchaseStatusState holds it even if no one
     * is collecting events.
     */
    private suspend fun reportPurchase(outcome: PaywallEffect) {
        purchaseStatus.value = outcome
        _events.emit(outcome)
    }

    private fun navigateToChat() {
        viewModelScope.launch { _events.emit(PaywallEffect.NavigateToChat.INSTANCE) }
    }

    // Products showing a discount come first
    private class ProductRankComparator : Comparator<UIProduct> {
        override fun compare(o1: UIProduct, o2: UIProduct): Int {
            // The arguments are swapped so true sorts before false. For [week(false), year(true)]
            // the result is [year, week], and the stable sort keeps ties in repository order.
            return compareValues(o2.isShowDiscountPercent, o1.isShowDiscountPercent)
        }
    }

    private class ProductListCollector(private val model: PaywallViewModel,
                                       private val isPaywallWithWeeklyTrial: Boolean) : FlowCollector<List<Product>> {
        override suspend fun emit(value: List<Product>) {
            // The default selection is reset on every new list, replacing any earlier user choice.
            // If the default id is absent from the list, the selection becomes null.
            model.applySelectedProduct(value, isPaywallWithWeeklyTrial)
            val updatedList = value.map { product ->
                UIProduct(
                    product,
                    product.productId == model.selectedProduct.value?.productId,
                    product.productId == PRODUCT_1_YEAR,
                    model.buildProductTitle(product),
                    model.getTrialSubtitle(product)
                )
            }
            val rankedProducts = updatedList.sortedWith(ProductRankComparator())
            // Filtering runs after sorting, so the discount-first order carries into the shown
            // list. Only two ids survive for either flag value.
            val finalList = model.filterProductsForVariant(rankedProducts, isPaywallWithWeeklyTrial)

            model.products.emit(finalList)
        }
    }

    /**
     * Only the trial weekly product uses the trial name format. All other ids use the plain
     * format, with the period label appended in both cases.
     */
    private fun buildProductTitle(product: Product): String {
        return when {
            product.productId == PRODUCT_1_WEEK_WITH_TRIAL_3_DAY -> {
                strings.getStringWithArgs(
                    R.string.trial_product_name,
                    product.name ?: "",
                    getPeriodLabel(product)
                )
            }
            else -> {
                strings.getStringWithArgs(
                    R.string.no_trial_product_name,
                    product.name ?: "",
                    getPeriodLabel(product)
                )
            }
        }
    }

    /**
     * The weekly-trial variant defaults to the trial weekly product, and the other variant
     * defaults to the yearly one.
     */
    private fun applySelectedProduct(products: List<Product>, isPaywallWithWeeklyTrial: Boolean) {
        selectedProduct.value = when {
            isPaywallWithWeeklyTrial -> products.find { it.productId == PRODUCT_1_WEEK_WITH_TRIAL_3_DAY }
            else -> products.find { it.productId == PRODUCT_1_YEAR }
        }
    }

    private fun filterProductsForVariant(products: List<UIProduct>, isPaywallWithWeeklyTrial: Boolean): List<UIProduct> {
        return products.filter {
            if (isPaywallWithWeeklyTrial) {
                // Weekly-trial variant: the trial weekly product and the yearly product.
                it.product.productId == PRODUCT_1_WEEK_WITH_TRIAL_3_DAY || it.product.productId == PRODUCT_1_YEAR
            } else {
                // Other variant: the weekly product without trial and the yearly product.
                it.product.productId == PRODUCT_1_WEEK_WITHOUT_TRIAL || it.product.productId == PRODUCT_1_YEAR
            }
        }
    }

    private class PurchaseStatusCollector(private val model: PaywallViewModel) :
        FlowCollector<PurchaseEvent> {
        /**
         * Each PurchaseEvent from purchaseUpdates is handled in arrival order on the collecting
         * coroutine.
         */
        override suspend fun emit(value: PurchaseEvent) {
            handleStatus(value)
        }

        private suspend fun handleStatus(status: PurchaseEvent) {
            // Purchased is matched by type, while Pending and Failed are matched by equality. Any
            // other event falls through and does nothing.
            when {
                status == PurchaseEvent.Pending -> {
                    model.reportPurchase(PaywallEffect.PurchasePending.INSTANCE)
                }

                status is PurchaseEvent.Purchased -> {
                    model.reportPurchase(PaywallEffect.PurchaseSuccess.INSTANCE)
                    // Runs after the success effect is emitted, but in a separate coroutine, so
                    // NavigateToChat follows PurchaseSuccess on events.
                    model.navigateToChat()
                }

                status == PurchaseEvent.Failed -> {
                    model.reportPurchase(PaywallEffect.PurchaseError.INSTANCE)
                }
            }
        }
    }

    /**
     * These are the only ids the labels, titles, default selection and filter recognise.
     */
    companion object {
        private const val PRODUCT_1_WEEK_WITHOUT_TRIAL = "ai_premium_1_week_v2"
        private const val PRODUCT_1_WEEK_WITH_TRIAL_3_DAY = "ai_premium_1_week_v3"
        private const val PRODUCT_1_YEAR = "ai_premium_1_year_v2"
    }
}
