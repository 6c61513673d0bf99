/*
 * Checks a ChatHistoryFragment added over the chat screen: tapping a conversation sends a
 * "change_conversation" result with its id, and selecting it and deleting empties the list. The
 * fragment is committed with commitNow and given the chat's NavController on its view before use,
 * so navigation from its views has a controller to find.
 */
package ai.chat.gpt.app.ui.drawer

import ai.chat.gpt.app.AppTest
import ai.chat.gpt.app.AppTestSupport
import ai.chat.gpt.app.R
import ai.chat.gpt.app.ui.chat.ChatFragment
import ai.chat.gpt.app.ui.chat.ChatScreen
import ai.chat.gpt.app.ui.history.ChatHistoryFragment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Another version's chat history, placed over the chat screen by a host. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryTest : AppTest() {

    @Test
    fun historyOpensAChatAndDeletesTheSelectedOne() {
        AppTestSupport.finishOnboarding()
        val chat = launchAt(ChatFragment::class.java)
        val screen = ChatScreen(chat).apply { ask("Tell me a joke about cats"); awaitReply() }
        val activity = chat.requireActivity() as AppCompatActivity
        // Collects the conversation_id of each change_conversation result the activity's manager
        // delivers.
        val opened = mutableListOf<String?>()
        activity.supportFragmentManager.setFragmentResultListener("change_conversation", activity) { _, b ->
            opened += b.getString("conversation_id")
        }
        val history = ChatHistoryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, history).commitNow()
        Navigation.setViewNavController(history.requireView(), NavHostFragment.findNavController(chat))
        val view = history.requireView()
        val list = view.findViewById<RecyclerView>(R.id.historyList)
        val menu = view.findViewById<MaterialToolbar>(R.id.toolbar).menu
        // Measures and lays out the list at 480 by 800 so the first view holder exists before it
        // is looked up; this runs again each time a row is needed.
        fun row() = list.apply { measure(0, 0); layout(0, 0, 480, 800) }.findViewHolderForAdapterPosition(0)!!.itemView
        AppTestSupport.waitFor { list.adapter!!.itemCount == 1 }

        row().performClick()
        AppTestSupport.waitFor { opened.size == 1 }

        // The delete action runs once with nothing selected; after it, a row tap is expected to
        // show the selection bar, and the second delete removes the row.
        menu.performIdentifierAction(R.id.menu_item_delete, 0)
        idle()
        row().performClick()
        AppTestSupport.waitFor { view.findViewById<View>(R.id.selectionBar).visibility == View.VISIBLE }
        menu.performIdentifierAction(R.id.menu_item_delete, 0)
        AppTestSupport.waitFor { list.adapter!!.itemCount == 0 && view.findViewById<View>(R.id.emptyText).visibility == View.VISIBLE }
        // After its conversation is deleted, the chat screen is back to its one starting message.
        assertEquals(1, screen.messages().size)
    }
}
