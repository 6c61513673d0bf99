/*
 * Checks how ProductMapper turns Play billing product details into the app's product. A
 * subscription with one offer gives no trial. One with two offers gives the trial days, the
 * recurring period and the price in micros. The details come from PlayStoreBillingClient,
 * connected to the Robolectric application and queried for one subscription id.
 */
package app.billing.mapper

import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playstore.PlayStoreBillingClient

@RunWith(RobolectricTestRunner::class)
class ProductMapperTest {

    /** The Play listing of a subscription, as billing hands it to the app. */
    private fun details(productId: String): ProductDetails {
        // The purchase listener ignores both of its arguments, since these tests only read product
        // details.
        val client = PlayStoreBillingClient(ApplicationProvider.getApplicationContext()) { _, _ -> }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) = Unit
            override fun onBillingServiceDisconnected() = Unit
        })
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
            .setProductType(BillingClient.ProductType.SUBS).build()
        var found: List<ProductDetails> = emptyList()
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { _, list ->
            found = list
        }
        // found is read straight after the query call, with no wait. So the test counts on the
        // callback having run before queryProductDetailsAsync returns. single() fails if the id
        // matches no product or more than one.
        return found.single()
    }

    @Test
    fun oneOfferMapsToAProductWithoutTrial() {
        val product = ProductMapper.toProduct(details("ai_premium_1_year_v2"))
        assertEquals("ai_premium_1_year_v2", product.productId)
        assertEquals("P1Y", product.billingPeriod)
        assertNull(product.freeTrial)
    }

    @Test
    fun twoOffersMapToTheTrialDaysAndTheRecurringPeriod() {
        val product = ProductMapper.toProduct(details("ai_premium_1_week_v3"))
        // The trial comes out as the day count 3 in both trialDays and freeTrial. Further down,
        // 4_990_000 micros means 4.99 in the listing's currency.
        assertEquals("3", product.trialDays)
        assertEquals("3", product.freeTrial)
        assertEquals("P1W", product.billingPeriod)
        assertEquals(4_990_000L, product.priceAmountMicros)
    }
}
