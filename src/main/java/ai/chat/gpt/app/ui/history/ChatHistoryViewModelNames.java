/*
 * Holds the history view model's class name as a constant string, read by
 * ChatHistoryViewModelKeys.
 */
package ai.chat.gpt.app.ui.history;

public final class ChatHistoryViewModelNames {
    /**
     * Fully qualified view model class name. It must be updated if that class is renamed or moved.
     */
    public static String getViewModelName() {
        return "ai.chat.gpt.app.ui.history.ChatHistoryViewModel";
    }
}
