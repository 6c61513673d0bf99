package messaging

import data.DataStorePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import java.io.IOException

/**
 * HTTP client for the AI backend (OpenAI-style chat completions streamed as server-sent events).
 * Every call runs on Dispatchers.IO, so callers may start it from the main thread.
 */
class OpenAiClient(
    // The graph hands the prefs over; no stored value is needed for these calls.
    @Suppress("unused") private val prefs: DataStorePrefs
) {

    companion object {
        /** System property naming the backend, e.g. "http://host:port/". */
        const val BASE_URL_PROPERTY = "ai.backend.url"
        const val DEFAULT_BASE_URL = "http://localhost:8080/"
        const val DEVICE_ID_HEADER = "X-Device-Id"

        private const val DATA_PREFIX = "data:"
        private const val DONE = "[DONE]"
        private val JSON = "application/json; charset=utf-8".toMediaType()

        // One connection pool for every client of the graph.
        private val http = OkHttpClient()
    }

    private val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?.let { if (it.endsWith("/")) it else "$it/" }
            ?: DEFAULT_BASE_URL

    /**
     * Posts the request body to v1/chat/completions and emits each event's data until [DONE].
     * A non-2xx answer fails the flow with an HttpException carrying the status code.
     */
    fun streamChatCompletion(deviceId: String, body: String): Flow<String> = flow {
        val request = Request.Builder()
            .url(baseUrl + "v1/chat/completions")
            .header(DEVICE_ID_HEADER, deviceId)
            .header("Accept", "text/event-stream")
            .post(body.toRequestBody(JSON))
            .build()
        http.newCall(request).execute().use { response ->
            checkSuccess(response)
            val source = response.body?.source() ?: throw IOException("Empty chat response")
            while (true) {
                val line = source.readUtf8Line() ?: break
                if (!line.startsWith(DATA_PREFIX)) continue
                val data = line.removePrefix(DATA_PREFIX).trim()
                if (data == DONE) break
                emit(data)
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Posts the FCM token to v1/tokens.
     */
    suspend fun registerToken(token: String) = withContext(Dispatchers.IO) {
        val body = buildJsonObject { put("token", token) }.toString()
        val request = Request.Builder()
            .url(baseUrl + "v1/tokens")
            .post(body.toRequestBody(JSON))
            .build()
        http.newCall(request).execute().use { checkSuccess(it) }
    }

    private fun checkSuccess(response: Response) {
        if (response.isSuccessful) return
        if (response.code < 400) throw IOException("Unexpected HTTP ${response.code}")
        val errorBody = (response.body?.string() ?: "").toResponseBody(response.body?.contentType())
        throw HttpException(retrofit2.Response.error<Any>(response.code, errorBody))
    }
}
