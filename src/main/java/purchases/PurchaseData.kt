package purchases

/**
 * The part of a Play purchase the app keeps; purchaseState holds Purchase.PurchaseState values.
 */
data class PurchaseData(
    val purchaseToken: String,
    val orderId: String?,
    val purchaseTime: Long,
    val purchaseState: Int,
    val autoRenew: Boolean,
    val acknowledged: Boolean
) {
    /** Names the purchase in a support request: its order id, or its token until it has one. */
    fun describe(): String = orderId ?: purchaseToken
}
