/*
 * Checks that the rate dialog, an EnjoyAppDialog, shows on the tenth launch and no longer shows
 * past the twenty-first, by raising the stored launch count before chat opens.
 */
package ai.chat.gpt.app.ui.chat

import ai.chat.gpt.app.AppTest
import ai.chat.gpt.app.AppTestSupport
import ai.chat.gpt.app.R
import android.view.View
import enjoy.EnjoyAppDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RateDialogTest : AppTest() {

    /** The app has counted this run's launch; [launch] is the number the chat screen sees. */
    private fun openChatAtLaunch(launch: Int): ChatScreen {
        AppTestSupport.finishOnboarding()
        // One less than launch, since the launch itself adds one: launch 10 gives 9 increments
        // here.
        AppTestSupport.prefs { repeat(launch - 1) { incrementLaunchCount() } }
        return ChatScreen(launchAt(ChatFragment::class.java))
    }

    /**
     * The dialog is found in the chat fragment's parent manager under the tag "ChatFragment".
     */
    private fun dialog(chat: ChatScreen) = chat.fragment.parentFragmentManager.findFragmentByTag("ChatFragment")

    @Test
    fun theTenthLaunchShowsTheRateDialog() {
        val chat = openChatAtLaunch(10)
        AppTestSupport.waitFor { dialog(chat) is EnjoyAppDialog && dialog(chat)!!.view != null }
        assertEquals(View.VISIBLE, dialog(chat)!!.requireView().findViewById<View>(R.id.rateButton).visibility)
    }

    @Test
    fun pastTheTwentyFirstLaunchItNoLongerShows() {
        val chat = openChatAtLaunch(22)
        // Waits and idles, so a dialog shown after a short delay would already be present when
        // null is asserted.
        Thread.sleep(300)
        idle()
        assertNull(dialog(chat))
    }
}
