/*
 * Ready-to-show strings for one drawer history row; active marks the chat drawn in bold.
 */
package ai.chat.gpt.app.ui.drawer

data class ChatHistoryPreviewItem(
    val chatTitle: String,
    val lastMessage: String,
    val active: Boolean,
    val formattedTime: String,
    val messageCount: String
)
