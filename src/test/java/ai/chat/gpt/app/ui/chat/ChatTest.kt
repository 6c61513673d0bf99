/*
 * Drives the chat screen through ChatScreen to check asking, the short-question guard, copying a
 * message, and the backend's rate limit and daily quota. Each test finishes onboarding first so
 * launchAt can open ChatFragment directly. RateLimitTest and DailyQuotaTest override AppTest
 * settings (minIntervalMs, dailyLimit) so the backend refuses. The message list starts with one
 * entry, so a single exchange makes three, and a question that is not sent leaves one.
 */
package ai.chat.gpt.app.ui.chat

import ai.chat.gpt.app.AppTest
import ai.chat.gpt.app.AppTestSupport
import ai.chat.gpt.app.R
import ai.chat.gpt.app.ui.more.MoreFragment
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import chat.UIUserMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ChatTest : AppTest() {

    private fun openChat(): ChatScreen {
        AppTestSupport.finishOnboarding()
        return ChatScreen(launchAt(ChatFragment::class.java))
    }

    @Test
    fun askingShowsTheQuestionClearsTheInputHidesTheKeyboardAndStreamsOneReply() {
        val chat = openChat()
        val send = chat.view.findViewById<View>(R.id.sendButton)
        // Checks, before anything is asked, that the send button is laid out with a width and fits
        // inside the screen's right edge.
        assertTrue("Send shows whole", send.width > 0 && send.right <= chat.view.width)
        chat.ask("What is the capital of France?")
        val reply = chat.awaitReply()
        val messages = chat.messages()
        // With one starting entry, the question sits second from the end and the reply last: size
        // 3 gives index 1.
        assertEquals("What is the capital of France?", (messages[messages.size - 2] as UIUserMessage).text)
        assertEquals(3, messages.size)
        assertTrue(reply.text.contains("capital") && reply.text.contains("France"))
        assertEquals("", chat.input.text.toString())
        val keyboard = chat.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun aShortQuestionIsNotSentAndReturnsToTheInput() {
        val chat = openChat()
        // "hi" is two characters, too short to send; the text stays in the input and no message is
        // added.
        chat.ask("hi")
        chat.awaitText(chat.activity.getString(R.string.minimum_characters_error))
        assertEquals(1, chat.messages().size)
        assertEquals("hi", chat.input.text.toString())
    }

    @Test
    fun tappingAMessageCopiesItsText() {
        val chat = openChat()
        // The cancel-record control is tapped first, then the test waits until the list is visible
        // and has a row.
        chat.view.findViewById<View>(R.id.cancelRecordButton).performClick()
        val list = chat.view.findViewById<RecyclerView>(R.id.chatRv)
        AppTestSupport.waitFor { list.visibility == View.VISIBLE && list.childCount > 0 }
        list.getChildAt(0).performClick()
        val clipboard = chat.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first list entry's text must equal the clipboard's first item, and a copy toast must
        // show.
        assertEquals(chat.messages()[0].text, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(chat.activity.getString(R.string.toast_copy), ShadowToast.getTextOfLatestToast())
    }
}

/** An earlier accepted request from this device, sent straight to the backend. */
fun askDirectly(baseUrl: String) {
    // Posts a streaming completion request with a fixed X-Device-Id header, so the app's next
    // question falls within minIntervalMs of it.
    val connection = URL(baseUrl + "v1/chat/completions").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("X-Device-Id", "device-under-test")
    connection.outputStream.use {
        it.write("""{"stream":true,"messages":[{"role":"user","content":"Earlier question"}]}""".toByteArray())
    }
    // check throws IllegalStateException unless the backend answered 200; the body is then read to
    // its end.
    check(connection.responseCode == 200)
    connection.inputStream.use { it.readBytes() }
}

@RunWith(RobolectricTestRunner::class)
class RateLimitTest : AppTest() {
    /**
     * 60_000 ms must pass between requests, so the app's question, asked right after askDirectly,
     * is refused.
     */
    override val minIntervalMs = 60_000L

    @Test
    fun askingTooFastShowsTheRateLimitMessageAndRestoresTheText() {
        AppTestSupport.finishOnboarding()
        val chat = ChatScreen(launchAt(ChatFragment::class.java))
        askDirectly(backend.baseUrl())
        chat.ask("Tell me about the moon")
        chat.awaitText(chat.activity.getString(R.string.rate_limited_error_message))
        // The refused question is put back in the input.
        AppTestSupport.waitFor { chat.input.text.toString() == "Tell me about the moon" }
    }
}

@RunWith(RobolectricTestRunner::class)
class DailyQuotaTest : AppTest() {
    /**
     * A daily limit of 0 makes even the first question go over the quota.
     */
    override val dailyLimit = 0

    @Test
    fun anExhaustedQuotaShowsTheQuotaMessageThenTheMoreScreen() {
        AppTestSupport.finishOnboarding()
        val chat = ChatScreen(launchAt(ChatFragment::class.java))
        chat.ask("Tell me about the moon")
        chat.awaitText(chat.activity.getString(R.string.exceeded_daily_quota))
        // Passes 5_000 to waitFor, since the More screen comes after the quota message rather than
        // with it.
        AppTestSupport.waitFor(5_000) { AppTestSupport.currentFragment(chat.activity) is MoreFragment }
    }
}
