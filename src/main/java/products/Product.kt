package products

/**
 * One subscription as the paywall shows and buys it, mapped from Play's ProductDetails by
 * ProductMapper: offer token, billing period and price come from the first offer.
 */
data class Product(
    val productId: String,
    val name: String?,
    val offerToken: String,
    val billingPeriod: String?,
    val priceAmountMicros: Long?,
    val trialDays: String?
) {
    // ProductMapper gives "" when a trial period has no digits: that is no trial either.
    val freeTrial: String? get() = trialDays?.takeIf { it.isNotEmpty() }

    // Java callers (PaywallTracker) read the id under this name.
    fun getId(): String = productId
}
