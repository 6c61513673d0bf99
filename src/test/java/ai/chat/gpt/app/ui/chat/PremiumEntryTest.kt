/*
 * Checks the two ways a free user reaches the paywall from chat, the premium animation and every
 * second send, and that a premium user gets neither. openChat(premium = true) writes a purchased
 * record to the purchases database and sets the premium flag before the chat screen is launched,
 * so the screen starts in its premium state.
 */
package ai.chat.gpt.app.ui.chat

import ai.chat.gpt.app.AppTest
import ai.chat.gpt.app.AppTestSupport
import ai.chat.gpt.app.R
import ai.chat.gpt.app.ui.paywall.PaywallFragment
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.Purchase
import com.cyradex.billing.db.AppDatabase
import purchases.PurchaseData
import purchases.PurchasesDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumEntryTest : AppTest() {

    private fun openChat(premium: Boolean): ChatScreen {
        AppTestSupport.finishOnboarding()
        if (premium) AppTestSupport.prefs {
            // Premium follows the stored purchases: a completed subscription is on record.
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            // Inserts a purchase in state Purchase.PurchaseState.PURCHASED through PurchasesDao on
            // an AppDatabase for the app context.
            PurchasesDao(AppDatabase(context)).insert(
                PurchaseData("token-1", "order-1", 0L, Purchase.PurchaseState.PURCHASED, true, true))
            setPremium(true)
        }
        return ChatScreen(launchAt(ChatFragment::class.java))
    }

    @Test
    fun thePremiumAnimationOpensThePaywall() {
        val chat = openChat(premium = false)
        val animation = chat.view.findViewById<View>(R.id.paywallAnimation)
        AppTestSupport.waitFor { animation.visibility == View.VISIBLE }
        animation.performClick()
        AppTestSupport.waitFor { AppTestSupport.currentFragment(chat.activity) is PaywallFragment }
    }

    @Test
    fun everySecondSendOpensThePaywall() {
        val chat = openChat(premium = false)
        chat.ask("What is the capital of France?")
        chat.awaitReply()
        // After the first exchange the chat screen is still current; only the second send opens
        // the paywall.
        assertTrue(AppTestSupport.currentFragment(chat.activity) is ChatFragment)
        chat.ask("What is the capital of Spain?")
        AppTestSupport.waitFor { AppTestSupport.currentFragment(chat.activity) is PaywallFragment }
    }

    @Test
    fun premiumUsersSeeNeitherEntryPoint() {
        val chat = openChat(premium = true)
        val animation = chat.view.findViewById<View>(R.id.paywallAnimation)
        AppTestSupport.waitFor { animation.visibility == View.GONE }
        chat.ask("What is the capital of France?")
        chat.awaitReply()
        chat.ask("What is the capital of Spain?")
        // Five messages are the starting entry plus two questions and two replies; send enabled
        // again means the second reply has ended.
        AppTestSupport.waitFor { chat.messages().size == 5 && chat.view.findViewById<View>(R.id.sendButton).isEnabled }
        assertTrue(AppTestSupport.currentFragment(chat.activity) is ChatFragment)
        // The animation stays hidden after both sends.
        assertEquals(View.GONE, animation.visibility)
    }
}
