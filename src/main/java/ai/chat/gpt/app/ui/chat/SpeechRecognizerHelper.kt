/*
 * Runs one-shot voice recognition on a lazily created SpeechRecognizer that is kept between calls.
 * Each startListening installs a new Session listener, cancelling and silencing a running one
 * first. A Session answers exactly once, with the first non-blank result or a localized error.
 * stopRecognition either cancels silently or stops listening so that results follow. release
 * silences the session and destroys the recognizer, and the next startListening builds a fresh
 * one.
 */
package ai.chat.gpt.app.ui.chat

import ai.chat.gpt.app.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.ui.ResourceProvider

/**
 * Voice input for the chat screen. SpeechRecognizer must be created and called on the main
 * thread, so it is made on the first startListening (a UI callback), not in the constructor, which
 * the graph may run anywhere.
 */
class SpeechRecognizerHelper(
    private val strings: ResourceProvider,
    private val context: Context
) {
    private var recognizer: SpeechRecognizer? = null
    private var session: Session? = null

    fun isAvailable(): Boolean = SpeechRecognizer.isRecognitionAvailable(context)

    fun startListening(onError: (String) -> Unit, onResult: (String) -> Unit) {
        // The recognizer is reused between calls and only rebuilt after release has cleared it.
        val recognizer = recognizer
            ?: SpeechRecognizer.createSpeechRecognizer(context).also { recognizer = it }
        // A recognition still running would make the new one fail as busy.
        if (session?.isActive == true) {
            // The old session is marked inactive before cancel, so any error the cancel raises is
            // dropped by that session.
            session?.isActive = false
            recognizer.cancel()
        }
        val session = Session(onError, onResult)
        this.session = session
        // Replacing the listener means later callbacks reach only the new session.
        recognizer.setRecognitionListener(session)
        recognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, strings.getLocale().toLanguageTag())
                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
        )
    }

    /**
     * isCancelled true means the recording was cancelled or too short: the recognition is
     * dropped with no callback. false is a normal finish: listening stops and the results follow.
     */
    fun stopRecognition(isCancelled: Boolean) {
        // A null recognizer means startListening has not run since creation or release, so there
        // is nothing to stop.
        val recognizer = recognizer ?: return
        if (isCancelled) {
            session?.isActive = false
            recognizer.cancel()
        } else {
            // The session stays active here, so its onResults or onError still delivers the one
            // answer.
            recognizer.stopListening()
        }
    }

    fun release() {
        session?.isActive = false
        session = null
        // Calling release twice is harmless, because both fields are already null the second time.
        recognizer?.destroy()
        recognizer = null
    }

    /**
     * ERROR_NO_MATCH and ERROR_SPEECH_TIMEOUT map to speech_not_recognized. The three network or
     * server codes map to speech_network_error. Any other code, such as ERROR_AUDIO, falls back to
     * the generic message.
     */
    private fun errorMessage(error: Int): String = strings.getString(
        when (error) {
            SpeechRecognizer.ERROR_NO_MATCH,
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> R.string.speech_not_recognized

            SpeechRecognizer.ERROR_NETWORK,
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT,
            SpeechRecognizer.ERROR_SERVER -> R.string.speech_network_error

            else -> R.string.generic_error_message
        }
    )

    /**
     * One recognition. It answers once; after a cancel it stays silent, so the error some
     * recognizers report for their own cancellation never reaches the user.
     */
    private inner class Session(
        private val reportError: (String) -> Unit,
        private val reportResult: (String) -> Unit
    ) : RecognitionListener {
        // Starts true and is cleared by the first callback or by the helper's cancel or release.
        // After that, every callback is ignored.
        var isActive = true

        override fun onResults(results: Bundle?) {
            if (!isActive) return
            isActive = false
            // For results like ["", "hello"] this picks "hello". A null bundle, a missing list or
            // all-blank entries give null.
            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                ?.firstOrNull { it.isNotBlank() }
            if (text != null) {
                reportResult(text)
            } else {
                // Having no usable text is reported the same way as a no-match error.
                reportError(errorMessage(SpeechRecognizer.ERROR_NO_MATCH))
            }
        }

        override fun onError(error: Int) {
            if (!isActive) return
            isActive = false
            reportError(errorMessage(error))
        }

        // The remaining callbacks are not used. They exist only to satisfy RecognitionListener.
        override fun onReadyForSpeech(params: Bundle?) = Unit
        override fun onBeginningOfSpeech() = Unit
        override fun onRmsChanged(rmsdB: Float) = Unit
        override fun onBufferReceived(buffer: ByteArray?) = Unit
        override fun onEndOfSpeech() = Unit
        override fun onPartialResults(partialResults: Bundle?) = Unit
        override fun onEvent(eventType: Int, params: Bundle?) = Unit
    }
}
