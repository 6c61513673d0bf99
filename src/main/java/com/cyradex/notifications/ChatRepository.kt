/*
 * A thin layer over OpenAiClient: registerToken logs and swallows network and HTTP failures, while
 * streamChat returns the client's flow as is, so stream errors reach whoever collects it.
 */
package com.cyradex.notifications

import kotlinx.coroutines.flow.Flow
import messaging.OpenAiClient
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

/**
 * The app's way to the AI backend: chat completions for the chat screen and the FCM token for
 * push messages.
 */
class ChatRepository(private val client: OpenAiClient) {

    /**
     * Hands a new FCM token to the backend. A failed hand-over is logged, not thrown: the caller
     * is a fire-and-forget coroutine in the messaging service, and FCM offers the token again.
     */
    suspend fun registerToken(token: String) {
        // Only these two exception types are caught; anything else, including cancellation,
        // propagates to the caller.
        try {
            client.registerToken(token)
        } catch (e: IOException) {
            Timber.tag(TAG).w(e, "Token not delivered")
        } catch (e: HttpException) {
            Timber.tag(TAG).w(e, "Token refused")
        }
    }

    /**
     * The server-sent event payloads of one chat completion, without the closing [DONE].
     */
    fun streamChat(deviceId: String, request: String): Flow<String> =
        client.streamChatCompletion(deviceId, request)

    private companion object {
        // The tag for both log lines.
        const val TAG = "ChatRepository"
    }
}
