/*
 * One-shot requests from the history view model: go back, open a chat by id, or show a message.
 */
package ai.chat.gpt.app.ui.history

sealed interface ChatHistoryEvent {
    data object NavigateBack : ChatHistoryEvent

    data class OpenChat(val id: String) : ChatHistoryEvent

    data class ShowMessage(val message: String) : ChatHistoryEvent
}
