/*
 * Checks voice input on the chat screen: holding the record button appends recognized speech to
 * the input, a missing RECORD_AUDIO permission is requested, a rationale dialog leads to the app's
 * settings page, and with no recognizer the record controls stay hidden. installRecognizer runs
 * before openChat in the tests that need voice, since it is what makes a recognition service
 * present in Robolectric's package manager; the last test skips it. Speech results are fed in
 * through Robolectric's ShadowSpeechRecognizer.
 */
package ai.chat.gpt.app.ui.chat

import ai.chat.gpt.app.AppTest
import ai.chat.gpt.app.AppTestSupport
import ai.chat.gpt.app.R
import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
class VoiceTest : AppTest() {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Registers a service with an intent filter for RecognitionService.SERVICE_INTERFACE, so
     * queries for recognition services find one.
     */
    private fun installRecognizer() {
        val service = ComponentName("com.example.speech", "com.example.speech.RecognizerService")
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
    }

    private fun openChat(): ChatScreen {
        AppTestSupport.finishOnboarding()
        return ChatScreen(launchAt(ChatFragment::class.java))
    }

    /**
     * Sends one touch event at x 10, y 10 with no meta state; a press and its release share the
     * same downTime.
     */
    private fun touch(view: View, action: Int, downTime: Long, eventTime: Long) =
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, eventTime, action, 10f, 10f, 0))

    @Test
    fun holdingTheRecordButtonAppendsTheRecognizedText() {
        installRecognizer()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val chat = openChat()
        chat.input.setText("Weather ")
        val button = chat.view.findViewById<View>(R.id.record_button)
        val down = SystemClock.uptimeMillis()
        touch(button, MotionEvent.ACTION_DOWN, down, down)
        // The recognizer is created on press, so the test waits for it before releasing.
        AppTestSupport.waitFor { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        // Releases 1,500 ms of event time after the press, a held press rather than a tap.
        touch(button, MotionEvent.ACTION_UP, down, down + 1500)
        val results = Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("in Paris"))
        }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        // The input already held "Weather "; the result "in Paris" is appended to give "Weather in
        // Paris".
        AppTestSupport.waitFor { chat.input.text.toString() == "Weather in Paris" }
    }

    @Test
    fun withoutPermissionTheAppAsksForIt() {
        installRecognizer()
        val chat = openChat()
        chat.view.findViewById<View>(R.id.record_button).performClick()
        idle()
        val request = shadowOf(chat.activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
    }

    @Test
    fun afterARefusalTheRationaleOffersTheSettings() {
        installRecognizer()
        // Makes the rationale apply to RECORD_AUDIO, so the tap shows a rationale dialog, tagged
        // "ChatFragment", which the test looks up next.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        val chat = openChat()
        chat.view.findViewById<View>(R.id.record_button).performClick()
        AppTestSupport.waitFor { chat.fragment.parentFragmentManager.findFragmentByTag("ChatFragment") != null }
        val dialog = chat.fragment.parentFragmentManager.findFragmentByTag("ChatFragment")!!
        dialog.requireView().findViewById<View>(R.id.buttonEnable).performClick()
        idle()
        // The enable button opens the app details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(chat.activity).nextStartedActivity.action)
    }

    @Test
    fun withoutARecognizerTheRecordControlsStayHidden() {
        val chat = openChat()
        // Typing and then clearing moves the input through a non-empty state back to empty; the
        // record controls must still be GONE.
        chat.input.setText("a")
        chat.input.setText("")
        idle()
        assertEquals(View.GONE, chat.view.findViewById<View>(R.id.record_button).visibility)
        assertEquals(View.GONE, chat.view.findViewById<View>(R.id.record_view).visibility)
    }
}
