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
)
