/*
 * Wraps a launched ChatFragment with the actions and reads the chat tests share: typing and
 * sending, reading the adapter's list, and waiting for a finished reply or for a text on screen.
 * The fragment's view must already exist when ChatScreen is built, because its fields call
 * requireView at construction.
 */
package ai.chat.gpt.app.ui.chat

import ai.chat.gpt.app.AppTestSupport
import ai.chat.gpt.app.R
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import chat.UIBotMessage
import chat.UIMessage
import chat.UIUserMessage

/** What a person does and sees on the chat screen. */
class ChatScreen(val fragment: ChatFragment) {
    val view: View = fragment.requireView()
    val activity = fragment.requireActivity()
    val input: EditText = view.findViewById(R.id.inputEditText)

    fun ask(text: String) {
        input.setText(text)
        view.findViewById<View>(R.id.sendButton).performClick()
    }

    /**
     * Reads the ChatAdapter's currentList, the list last submitted to it, rather than the rows on
     * screen.
     */
    fun messages(): List<UIMessage> = (view.findViewById<RecyclerView>(R.id.chatRv).adapter as ChatAdapter).currentList

    /** Waits for the streamed reply to end: the send button comes back with a bot reply last. */
    fun awaitReply(): UIBotMessage {
        // All three must hold: a bot message last, at least one user message so a bot entry
        // present before any question does not pass, and send enabled again.
        AppTestSupport.waitFor { messages().lastOrNull() is UIBotMessage && messages().any { it is UIUserMessage } &&
            view.findViewById<View>(R.id.sendButton).isEnabled }
        return messages().last() as UIBotMessage
    }

    /**
     * Collects the visible texts under the activity window's decor view.
     */
    fun texts() = AppTestSupport.visibleTexts(activity.window.decorView)

    fun awaitText(text: String) = AppTestSupport.waitFor(describe = { "on screen: " + texts() }) { texts().contains(text) }
}
