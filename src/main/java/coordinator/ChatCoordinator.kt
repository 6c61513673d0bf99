/*
 * Turns one prompt into a streamed chat reply. streamReply encodes a request holding a system
 * message that names the app's language and the user prompt, then sends it with the Android id
 * through ChatRepository. It emits the content of each event. The flow is cold, so each collection
 * sends a new request, and encoding, network and parsing run on the injected context.
 */
package coordinator

import app.ui.DeviceIdProvider
import app.ui.RemoteConfigManager
import app.ui.ResourceProvider
import com.cyradex.notifications.ChatRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Builds one chat completion request (device id, model, conversation) and reads the content
 * deltas out of the streamed answer.
 */
class ChatCoordinator(
    private val context: CoroutineContext,
    private val strings: ResourceProvider,
    private val deviceIds: DeviceIdProvider,
    private val repository: ChatRepository,
    private val json: Json,
    // No chat setting comes from remote config yet; the graph hands it over for future flags.
    @Suppress("unused") private val remoteConfig: RemoteConfigManager
) {

    companion object {
        /**
         * Sent as the model field of every request.
         */
        const val MODEL = "gpt-3.5-turbo"
    }

    /**
     * Emits the reply piece by piece, in the order the backend streams it.
     */
    fun streamReply(prompt: String): Flow<String> = flow {
        val request = json.encodeToString(JsonObject.serializer(), chatRequest(prompt))
        repository.streamChat(deviceIds.getAndroidId(), request).collect { event ->
            deltaContent(event)?.let { emit(it) }
        }
    }.flowOn(context)

    private fun chatRequest(prompt: String): JsonObject = buildJsonObject {
        put("model", MODEL)
        // Streaming makes the answer arrive as a series of events, each parsed by deltaContent.
        put("stream", true)
        putJsonArray("messages") {
            // Asks for the reply in the language the app is shown in.
            addJsonObject {
                put("role", "system")
                // Example: with a French locale, this reads Answer in French.
                put("content", "Answer in ${strings.getLocale().getDisplayLanguage(Locale.ENGLISH)}.")
            }
            addJsonObject {
                put("role", "user")
                put("content", prompt)
            }
        }
    }

    /**
     * Reads choices[0].delta.content; events without content (role-only or finish events) give
     * null.
     */
    private fun deltaContent(event: String): String? {
        // Example: {"choices":[{"delta":{"content":"Hi"}}]} gives Hi; invalid JSON or a non-object
        // event throws, ending the flow with that error.
        val choices = json.parseToJsonElement(event).jsonObject["choices"]?.jsonArray
        val delta = choices?.firstOrNull()?.jsonObject?.get("delta")?.jsonObject
        return delta?.get("content")?.jsonPrimitive?.contentOrNull
    }
}
