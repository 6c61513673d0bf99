/*
 * Checks a DrawerContentFragment added over the chat screen after one exchange: the share, report
 * and privacy buttons start the right intents, the conversation preview and the new-chat button
 * send fragment results, and a theme chip sets night mode. Listeners for the three result keys
 * record each key delivered, and the drawer gets the chat's NavController on its view.
 * shadowOf(activity) yields each started intent in order, so every action is checked right after
 * its tap.
 */
package ai.chat.gpt.app.ui.drawer

import ai.chat.gpt.app.AppTest
import ai.chat.gpt.app.AppTestSupport
import ai.chat.gpt.app.R
import ai.chat.gpt.app.ui.chat.ChatFragment
import ai.chat.gpt.app.ui.chat.ChatScreen
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Another version's drawer, placed over the chat screen by a host. */
@RunWith(RobolectricTestRunner::class)
class DrawerContentTest : AppTest() {

    @Test
    fun theDrawerShowsTheConversationAndItsActionsWork() {
        AppTestSupport.finishOnboarding()
        val chat = launchAt(ChatFragment::class.java)
        ChatScreen(chat).apply { ask("What is the capital of France?"); awaitReply() }
        val activity = chat.requireActivity() as AppCompatActivity
        val results = mutableListOf<String>()
        // Each listener is tied to the activity's lifecycle and adds the key it receives.
        for (key in listOf("close_drawer", "start_new_conversation", "change_conversation")) {
            activity.supportFragmentManager.setFragmentResultListener(key, activity) { k, _ -> results += k }
        }
        val drawer = DrawerContentFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, drawer).commitNow()
        Navigation.setViewNavController(drawer.requireView(), NavHostFragment.findNavController(chat))
        val view = drawer.requireView()
        val previews = view.findViewById<RecyclerView>(R.id.chatHistoryRecyclerView)
        AppTestSupport.waitFor { previews.adapter!!.itemCount == 1 }
        val app = shadowOf(activity)

        view.findViewById<View>(R.id.shareBtn).performClick()
        idle()
        // Share starts a chooser.
        assertEquals(Intent.ACTION_CHOOSER, app.nextStartedActivity.action)
        view.findViewById<View>(R.id.reportIssueBtn).performClick()
        var mail: Intent? = null
        // The mail intent is polled for rather than read after one idle; nextStartedActivity stays
        // null until it is started.
        AppTestSupport.waitFor { mail = app.nextStartedActivity; mail != null }
        assertEquals(Intent.ACTION_SENDTO, mail!!.action)
        view.findViewById<View>(R.id.privacyPolicyBtn).performClick()
        idle()
        // The privacy button opens the policy link as the intent's data.
        assertEquals(activity.getString(R.string.privacy_policy_link), app.nextStartedActivity.dataString)


        // Gives the previews list a size so the holder at position 0 exists.
        previews.measure(0, 0)
        previews.layout(0, 0, 480, 800)
        previews.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTestSupport.waitFor { results.contains("change_conversation") }
        view.findViewById<View>(R.id.newChatBtn).performClick()
        AppTestSupport.waitFor { results.contains("start_new_conversation") }
        // close_drawer was sent by at least one of the two actions before it.
        assertTrue(results.contains("close_drawer"))
        // Last: a theme change recreates the activity.
        val themes = view.findViewById<ChipGroup>(R.id.themeToggle)
        AppTestSupport.waitFor { themes.childCount == 3 }
        (themes.getChildAt(1) as Chip).performClick()
        AppTestSupport.waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
    }
}
