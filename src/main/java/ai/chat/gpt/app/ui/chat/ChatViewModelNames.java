/*
 * Returns the fully qualified chat view model class name as a fixed string.
 */
package ai.chat.gpt.app.ui.chat;

public final class ChatViewModelNames {
    public static String getViewModelName() {
        return "ai.chat.gpt.app.ui.chat.ChatViewModel";
    }
}
