package openai

import chat.ChatMessage
import chat.Sender
import coordinator.ChatCoordinator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import java.util.UUID

/**
 * Turns the backend's streamed deltas into chat messages: each emission holds the whole reply so
 * far, so the caller can replace the previous one under a single id.
 */
class OpenAiService(private val coordinator: ChatCoordinator) {

    fun sendMessage(message: ChatMessage.Message): Flow<ChatMessage.Message> {
        val replyId = UUID.randomUUID().toString()
        return coordinator.streamReply(message.text)
            .runningFold("") { reply, delta -> reply + delta }
            // The fold's empty seed is not a reply.
            .drop(1)
            .map { ChatMessage.Message(replyId, it, Sender.AI) }
    }
}
