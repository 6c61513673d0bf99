/*
 * Checks the chat screen's suggestions. The three inline suggestions each end in the forward-arrow
 * string and ask their text when tapped. The suggestions dialog, opened from the record-start
 * control, lists five entries and fills the input with the one picked.
 */
package ai.chat.gpt.app.ui.chat

import ai.chat.gpt.app.AppTest
import ai.chat.gpt.app.AppTestSupport
import ai.chat.gpt.app.R
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import chat.UIUserMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuggestionsTest : AppTest() {

    private fun openChat(): ChatScreen {
        AppTestSupport.finishOnboarding()
        return ChatScreen(launchAt(ChatFragment::class.java))
    }

    @Test
    fun threeTutorialSuggestionsShowWithTheArrowAndATapAsksIt() {
        val chat = openChat()
        val list = chat.view.findViewById<RecyclerView>(R.id.suggestionsRv)
        AppTestSupport.waitFor { list.childCount == 3 }
        Thread.sleep(200)
        // Waits for the list's animation to end and then needs full opacity, so the checks below
        // see the finished list.
        AppTestSupport.waitFor { list.animation == null }
        assertEquals(1f, list.alpha)
        val arrow = chat.activity.getString(R.string.forward_arrow)
        val shown = AppTestSupport.visibleTexts(list.getChildAt(0)).single()
        assertTrue(shown.endsWith(arrow))
        list.getChildAt(0).performClick()
        chat.awaitReply()
        // The question sent is the shown text without the arrow, and it is the only user message.
        assertEquals(shown.removeSuffix(arrow), chat.messages().filterIsInstance<UIUserMessage>().single().text)
    }

    @Test
    fun theSuggestionsDialogListsThemAndAPickFillsTheInput() {
        val chat = openChat()
        chat.view.findViewById<View>(R.id.recordStartButton).performClick()
        AppTestSupport.waitFor { chat.fragment.parentFragmentManager.findFragmentByTag("suggestions") != null }
        // The dialog is a DialogFragment in the parent manager tagged "suggestions".
        val dialog = chat.fragment.parentFragmentManager.findFragmentByTag("suggestions") as DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rvSuggestions)
        AppTestSupport.waitFor { list.childCount == 5 }
        // The row may be a TextView itself or hold one visible text; either way its text is the
        // expected input.
        val picked = (list.getChildAt(1) as? TextView)?.text?.toString()
            ?: AppTestSupport.visibleTexts(list.getChildAt(1)).single()
        list.getChildAt(1).performClick()
        AppTestSupport.waitFor { chat.input.text.toString() == picked }
    }
}
