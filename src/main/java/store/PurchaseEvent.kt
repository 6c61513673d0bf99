/*
 * Three outcomes of a billing flow, of which only Purchased carries a PurchaseData, so callers
 * branch on the sealed type.
 */
package store

import purchases.PurchaseData

/**
 * Outcome of a billing flow as reported by BillingClientSource.
 */
sealed class PurchaseEvent {
    data object Pending : PurchaseEvent()

    data class Purchased(val purchase: PurchaseData) : PurchaseEvent()

    // Cancelled, unpaid or refused by the store.
    data object Failed : PurchaseEvent()
}
