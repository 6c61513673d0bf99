/*
 * Drives the rewards dialog inside the chat screen's navigation host. The test opens the dialog by
 * navigating to its destination and checks the quota and messages-left texts. It then watches an
 * ad, reopens the dialog to see the higher count and closes it. Finally it follows the premium
 * button to the paywall. The local open, text and closed helpers all use the same host, so every
 * step works on one back stack.
 */
package ai.chat.gpt.app.ui.rewardsdialog

import ai.chat.gpt.app.AppTest
import ai.chat.gpt.app.AppTestSupport
import ai.chat.gpt.app.R
import ai.chat.gpt.app.ui.chat.ChatFragment
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import kotlinx.coroutines.flow.first
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Another version's dialog, placed by a host through the graph's dialog destination. */
@RunWith(RobolectricTestRunner::class)
class RewardsDialogTest : AppTest() {

    @Test
    fun watchingAnAdRaisesTheMessagesLeftAndPremiumOpensThePaywall() {
        AppTestSupport.finishOnboarding()
        val chat = launchAt(ChatFragment::class.java)
        // The cast assumes ChatFragment sits directly in a NavHostFragment. Dialog destinations
        // are added to that host's child fragment manager, so the helpers below look for the
        // dialog there.
        val host = chat.parentFragment as NavHostFragment
        fun open(): View {
            host.navController.navigate(R.id.rewardsDialog)
            AppTestSupport.waitFor { host.childFragmentManager.fragments.any { it is RewardsDialog && it.view != null } }
            val view = host.childFragmentManager.fragments.first { it is RewardsDialog }.requireView()
            // The view exists before its texts are filled, so the test also waits for the
            // messages-left line to be non-empty. Without this, the assertions could read blank
            // text.
            AppTestSupport.waitFor { view.findViewById<TextView>(R.id.tvMessagesLeft).text.isNotEmpty() }
            return view
        }
        fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
        fun closed() = host.childFragmentManager.fragments.none { it is RewardsDialog }

        var dialog = open()
        // After onboarding, the user starts with 5 as both the daily quota and the messages left,
        // as the expected strings show.
        assertEquals(chat.getString(R.string.rewards_subtitle_daily_quota, "5"), text(dialog, R.id.tvDailyQuota))
        assertEquals(chat.getString(R.string.rewards_subtitle_messages_left, "5"), text(dialog, R.id.tvMessagesLeft))
        dialog.findViewById<View>(R.id.btnWatchAd).performClick()
        AppTestSupport.waitFor { closed() }

        // Watching the ad closes the dialog and raises the stored remaining count from 5 to 8. The
        // stored value is checked before reopening, so the new dialog must show the updated
        // figure.
        AppTestSupport.waitFor { AppTestSupport.prefs { remainingMessagesFlow().first() } == 8 }
        dialog = open()
        AppTestSupport.waitFor { text(dialog, R.id.tvMessagesLeft) == chat.getString(R.string.rewards_subtitle_messages_left, "8") }
        dialog.findViewById<View>(R.id.ivClose).performClick()
        AppTestSupport.waitFor { closed() }

        // This third dialog is never closed by hand; pressing premium alone has to lead from the
        // dialog to the paywall destination.
        open().findViewById<View>(R.id.btnGetPremium).performClick()
        AppTestSupport.waitFor { host.navController.currentDestination?.id == R.id.paywallFragment }
    }
}
