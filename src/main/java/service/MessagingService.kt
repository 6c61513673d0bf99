/*
 * Keeps a single chat conversation in memory and sends user questions to the OpenAI service,
 * streaming the replies back into the message list. ask checks the input, blocks sending, appends
 * the user's message, then collects the reply flow and upserts every emitted piece under one
 * response id, so later pieces replace earlier ones. The UI observes messages, sendAvailable and
 * errors, and chatHistory derives its entry from the same list. Work is launched on GlobalScope,
 * so it is not cancelled with any caller.
 */
package service

import ai.chat.gpt.app.R
import openai.OpenAiService
import app.ui.RemoteConfigManager
import app.ui.ResourceProvider
import chat.ChatMessage
import chat.Sender
import data.DataStorePrefs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.ChatHistoryItem
import retrofit2.HttpException
import java.util.UUID

class MessagingService(
    private val openAiService: OpenAiService,
    private val strings: ResourceProvider,
    private val prefs: DataStorePrefs,
    private val remoteConfig: RemoteConfigManager,
) {

    private val initialMessage =
        ChatMessage.Message(UUID.randomUUID().toString(), strings.getString(R.string.ai_first_message), Sender.AI)

    /**
     * Replay of one lets a late subscriber see the current send state, but nothing is replayed
     * before the first ask emits.
     */
    private val _sendAvailable = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 1)
    val sendAvailable: Flow<Boolean> = _sendAvailable

    /**
     * With no replay or buffer, emit suspends until collectors receive it, and an error raised
     * while nobody collects is never seen later.
     */
    private val _errors = MutableSharedFlow<String>()
    val errors: Flow<String> = _errors

    private val _messages = MutableStateFlow<List<ChatMessage>>(listOf(initialMessage))
    val messages: Flow<List<ChatMessage>> = _messages

    /**
     * Volatile because coroutines on other threads write it while chatHistory reads it.
     */
    @Volatile
    private var lastMessageTime = System.currentTimeMillis()

    /**
     * Kept up to date from the store for the whole process; a count never stored reads as the
     * remote default.
     */
    val remainingMessages: StateFlow<Int> = prefs.remainingMessagesFlow()
        .map { it ?: remoteConfig.defaultRemainingMessages() }
        .stateIn(GlobalScope, SharingStarted.Eagerly, remoteConfig.defaultRemainingMessages())

    fun addRewardMessages(count: Int) {
        // The remote default is passed along, presumably as the base when no count has been stored
        // yet.
        GlobalScope.launch { prefs.addRemainingMessages(count, remoteConfig.defaultRemainingMessages()) }
    }

    companion object {
        private const val TAG = "MessagingService"
    }

    fun ask(messageText: String) {
        GlobalScope.launch {
            // For example "hi" (2 characters) only emits the error, while "hey" is sent.
            if (messageText.length < 3) {
                _errors.emit(strings.getString(R.string.minimum_characters_error))
                return@launch
            }

            _sendAvailable.emit(false)
            val message = ChatMessage.Message(UUID.randomUUID().toString(), messageText, Sender.USER)
            lastMessageTime = System.currentTimeMillis()
            _messages.update { it + message }
            val responseId = UUID.randomUUID().toString()

            // onCompletion sits before catch, so sending is re-enabled on success and on failure
            // alike. The copy gives every chunk the shared responseId, so each chunk replaces the
            // previous one instead of being appended.
            openAiService.sendMessage(message)
                .onCompletion { _sendAvailable.emit(true) }
                .catch { emitErrorMessage(it) }
                .map { it.copy(responseId, it.text, it.owner) }
                .collect { upsertMessage(it) }
        }
    }

    private suspend fun upsertMessage(message: ChatMessage.Message) {
        lastMessageTime = System.currentTimeMillis()
        // update retries when another ask wrote in between, so neither write is lost.
        _messages.update { messages ->
            // Remove existing message if found
            val updatedMessages: List<ChatMessage> =
                messages.firstOrNull { it is ChatMessage.Message && it.messageId == message.messageId }
                    ?.let { existingMessage ->
                        messages - existingMessage
                    } ?: messages

            // A replaced message is moved to the end of the list rather than kept in place.
            updatedMessages + message
        }
    }

    /**
     * This version keeps one conversation, so the history holds that one, named by its first
     * question; before anything is asked there is none.
     */
    fun chatHistory(): Flow<List<ChatHistoryItem>> = _messages.map { messages ->
        val texts = messages.filterIsInstance<ChatMessage.Message>()
        val title = texts.firstOrNull { it.owner == Sender.USER }?.text ?: return@map emptyList()
        // The count covers only Message entries, so a greeting, one question and one reply give 3.
        listOf(ChatHistoryItem(title, texts.last().text, lastMessageTime, texts.size))
    }

    /** This version has no chat search. */
    fun getSearchQuery(): Flow<String?> = flowOf(null)

    /** Deleting the conversation starts a new one with the greeting. */
    fun clearConversation() {
        lastMessageTime = System.currentTimeMillis()
        _messages.value = listOf(initialMessage)
    }

    private suspend fun emitErrorMessage(e: Throwable) {
        // 402 is checked first, so a quota error never falls through to the rate-limit check.
        if (e is HttpException && e.code() == 402) {
            _errors.emit(strings.getString(R.string.exceeded_daily_quota))
            return
        }

        val errorMessageId = if (isRateLimitError(e))
            R.string.rate_limited_error_message
        else
            R.string.generic_error_message

        _errors.emit(strings.getString(errorMessageId))
    }

    private fun isRateLimitError(e: Throwable): Boolean {
        // A response without a 429 code still counts as rate limiting when its message contains
        // this text in any letter case.
        return (e is HttpException && e.code() == 429) ||
                e.message?.contains("Too many requests, please slow down", ignoreCase = true) == true
    }
}
