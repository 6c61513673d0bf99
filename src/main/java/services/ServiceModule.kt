/*
 * Creates the objects of the AI backend chain: a coroutine context and a Json instance for
 * requests, a ChatRepository over an OpenAiClient, and an OpenAiService over a ChatCoordinator.
 */
package services

import com.cyradex.notifications.ChatRepository
import coordinator.ChatCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import messaging.OpenAiClient
import openai.OpenAiService
import kotlin.coroutines.CoroutineContext

/**
 * Bindings of the AI backend chain; the *Factory classes call these, as Dagger's generated
 * factories would.
 */
class ServiceModule {

    // Chat requests are network calls, kept off the main thread.
    fun provideRequestContext(): CoroutineContext = Dispatchers.IO

    // The chat events are read as JSON trees, so no generated serializers are needed.
    fun provideJson(): Json = Json.Default

    /**
     * A new repository and a new service are built on every call, so any sharing of one instance
     * is up to the caller.
     */
    fun provideChatRepository(client: OpenAiClient): ChatRepository = ChatRepository(client)

    fun provideOpenAiService(coordinator: ChatCoordinator): OpenAiService = OpenAiService(coordinator)
}
