/*
 * A static hook that sets the speech recognizer helper by writing a ChatFragment's field directly.
 */
package ai.chat.gpt.app.ui.chat;

public final class ChatFragmentMembers {
    public static void injectSpeechRecognizer(ChatFragment instance, SpeechRecognizerHelper speechRecognizer) {
        instance.speechRecognizer = speechRecognizer;
    }
}
