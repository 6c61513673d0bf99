/*
 * Checks the paywall opened from the chat screen's animation: product order and texts, the weekly
 * trial variant, the benefit, review and FAQ lists, and the outcome of a failed, completed or
 * pending purchase. openPaywall sets the showPaywallWithWeeklyTrial remote-config default, opens
 * the paywall, waits until it is resumed with two product rows, and stores the activity the other
 * helpers read. completeNextPurchase or setNextPurchasePending on PlayStoreBillingClient is called
 * before the buy tap to choose the outcome; with neither, the purchase ends as failed. Results are
 * read from a PurchaseStatusDialog and from the stored premium flag.
 */
package ai.chat.gpt.app.ui.paywall

import ai.chat.gpt.app.AppTest
import ai.chat.gpt.app.AppTestSupport
import ai.chat.gpt.app.R
import ai.chat.gpt.app.ui.chat.ChatFragment
import ai.chat.gpt.app.ui.paywall.dialog.PurchaseStatusDialog
import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playstore.PlayStoreBillingClient

@RunWith(RobolectricTestRunner::class)
class PaywallTest : AppTest() {
    /**
     * Set by openPaywall; statusDialog and the activity string lookups throw before it has run.
     */
    private lateinit var activity: Activity

    private fun openPaywall(weeklyTrial: Boolean): View {
        AppTestSupport.finishOnboarding()
        val chat = launchAt(ChatFragment::class.java)
        activity = chat.requireActivity()
        // Set before the animation tap, so the paywall reads the chosen variant when it opens.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("showPaywallWithWeeklyTrial" to weeklyTrial))
        chat.requireView().findViewById<View>(R.id.paywallAnimation).performClick()
        AppTestSupport.waitFor { (AppTestSupport.currentFragment(activity) as? PaywallFragment)?.isResumed == true }
        val view = AppTestSupport.currentFragment(activity)!!.requireView()
        // Two rows: the yearly product first, then the weekly one.
        AppTestSupport.waitFor { view.findViewById<RecyclerView>(R.id.productsRv).childCount == 2 }
        return view
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
    private fun row(view: View, index: Int) = view.findViewById<RecyclerView>(R.id.productsRv).getChildAt(index)
    private fun premium() = AppTestSupport.prefs { isPremiumFlow().first() }

    /**
     * Looks for the dialog among the child fragments of the single NavHostFragment and counts it
     * only once its view exists; single() throws if the activity holds zero or several
     * NavHostFragments.
     */
    private fun statusDialog(): Fragment? = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
        .fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.fragments
        .firstOrNull { it is PurchaseStatusDialog && it.view != null }

    @Test
    fun productsComeYearlyFirstAndPickingOneChangesTheButtonTexts() {
        val paywall = openPaywall(weeklyTrial = true)
        assertTrue(text(row(paywall, 0), R.id.offeringTitle).contains("YEAR"))
        // With the trial variant, the weekly row offers three free days and starts checked, so the
        // buy button reads start free trial.
        assertTrue(text(row(paywall, 1), R.id.offeringDescription).startsWith("3 days free"))
        assertTrue(row(paywall, 1).findViewById<RadioButton>(R.id.offeringRadio).isChecked)
        assertEquals(activity.getString(R.string.start_free_trial), text(paywall, R.id.btnBuy))
        assertEquals(activity.getString(R.string.no_payment_now), text(paywall, R.id.tvSubscriptionDisclaimer))

        // Picking the yearly row switches the buy button to subscribe and the disclaimer to cancel
        // anytime.
        row(paywall, 0).performClick()
        AppTestSupport.waitFor { text(paywall, R.id.btnBuy) == activity.getString(R.string.subscribe) }
        assertEquals(activity.getString(R.string.cancel_anytime), text(paywall, R.id.tvSubscriptionDisclaimer))
        assertTrue(row(paywall, 0).findViewById<RadioButton>(R.id.offeringRadio).isChecked)

        assertEquals(4, paywall.findViewById<RecyclerView>(R.id.rvPaywallBenefits).adapter!!.itemCount)
        assertEquals(3, paywall.findViewById<RecyclerView>(R.id.rvUserReviews).adapter!!.itemCount)
        val faqs = paywall.findViewById<RecyclerView>(R.id.rvPaywallFaq)
        AppTestSupport.waitFor { faqs.childCount > 0 }
        // Tapping the first FAQ row shows its answer.
        faqs.getChildAt(0).performClick()
        AppTestSupport.waitFor { faqs.getChildAt(0).findViewById<View>(R.id.faqAnswer).visibility == View.VISIBLE }

        // The header image leads back to chat.
        paywall.findViewById<View>(R.id.headerImage).performClick()
        AppTestSupport.waitFor { AppTestSupport.currentFragment(activity) is ChatFragment }
    }

    @Test
    fun withoutTheTrialVariantTheWeeklyProductHasNoTrial() {
        val paywall = openPaywall(weeklyTrial = false)
        // Without the variant, the weekly row shows the plain weekly-access text and the button
        // reads subscribe.
        assertEquals(activity.getString(R.string.weekly_access), text(row(paywall, 1), R.id.offeringDescription))
        assertEquals(activity.getString(R.string.subscribe), text(paywall, R.id.btnBuy))
    }

    @Test
    fun anUnpaidPurchaseIsReportedAndTheUserStaysFree() {
        val paywall = openPaywall(weeklyTrial = false)
        paywall.findViewById<View>(R.id.btnBuy).performClick()
        // The buy tap starts the billing client's purchase activity; with the trial variant off,
        // the product id sent is the yearly one.
        val flow = shadowOf(activity).nextStartedActivity
        assertEquals(PlayStoreBillingClient.ACTION_PURCHASE, flow.action)
        assertEquals("ai_premium_1_year_v2", flow.getStringExtra(PlayStoreBillingClient.EXTRA_PRODUCT_ID))
        // No outcome was set beforehand, so the status dialog shows the failed title.
        AppTestSupport.waitFor { statusDialog() != null }
        assertEquals(activity.getString(R.string.purchase_failed_title), text(statusDialog()!!.requireView(), R.id.statusTitle))
        statusDialog()!!.requireView().findViewById<View>(R.id.statusButton).performClick()
        // The dialog's button closes it and leaves the user on the paywall.
        AppTestSupport.waitFor { statusDialog() == null && AppTestSupport.currentFragment(activity) is PaywallFragment }
        assertFalse(premium())
    }

    @Test
    fun aCompletedPurchaseMakesTheUserPremiumAndLeadsBackToChat() {
        val paywall = openPaywall(weeklyTrial = false)
        // Set before the buy tap, so it applies to the purchase that tap starts.
        PlayStoreBillingClient.completeNextPurchase()
        paywall.findViewById<View>(R.id.btnBuy).performClick()
        AppTestSupport.waitFor { statusDialog() != null }
        // By the time the success dialog shows, the stored premium flag is already true.
        assertEquals(activity.getString(R.string.purchase_success_title), text(statusDialog()!!.requireView(), R.id.statusTitle))
        assertTrue(premium())
        statusDialog()!!.requireView().findViewById<View>(R.id.statusButton).performClick()
        AppTestSupport.waitFor { AppTestSupport.currentFragment(activity) is ChatFragment && statusDialog() == null }
        val chat = AppTestSupport.currentFragment(activity)!!.requireView()
        // Back on chat, the premium animation ends hidden.
        AppTestSupport.waitFor { chat.findViewById<View>(R.id.paywallAnimation).visibility == View.GONE }
    }

    @Test
    fun aPendingPurchaseIsShownAsPending() {
        val paywall = openPaywall(weeklyTrial = false)
        // A pending purchase shows the pending title and does not make the user premium.
        PlayStoreBillingClient.setNextPurchasePending()
        paywall.findViewById<View>(R.id.btnBuy).performClick()
        AppTestSupport.waitFor { statusDialog() != null }
        assertEquals(activity.getString(R.string.purchase_pending_title), text(statusDialog()!!.requireView(), R.id.statusTitle))
        assertFalse(premium())
    }
}
