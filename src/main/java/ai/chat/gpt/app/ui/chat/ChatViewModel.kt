/*
 * The view model maps the messaging service's message list into UI rows, holds the text being
 * typed, and sends one-shot screen actions (navigation, hiding the keyboard, dialogs) through a
 * shared flow. Its init block starts four coroutines in viewModelScope: premium status, tutorial
 * flag, suggestions from remote config and error observation. When a message is sent, its text is
 * kept in pendingMessage before the service is asked. If the service then reports an error,
 * observeAskErrors puts that text back into the input. Counters in DataStorePrefs decide when the
 * periodic paywall and the rating dialog appear.
 */
package ai.chat.gpt.app.ui.chat

import ads.AdManager
import ai.chat.gpt.app.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chat.ChatMessage
import chat.ChatSuggestion
import chat.Sender
import chat.UIBotMessage
import chat.UIErrorMessage
import chat.UIMessage
import chat.UIUserMessage
import app.ui.RemoteConfigManager
import app.ui.ResourceProvider
import data.DataStorePrefs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import logging.Logger
import service.MessagingService

class ChatViewModel(
    private val messagingService: MessagingService,
    private val dataStorePrefs: DataStorePrefs,
    private val adManager: AdManager,
    private val strings: ResourceProvider,
    private val aiAssistantRemoteConfig: RemoteConfigManager,
    private val chatEventsTracker: ChatAnalytics
) : ViewModel() {

    /**
     * A MutableSharedFlow created with no arguments has no replay and no buffer, so an action
     * emitted while no screen is collecting is dropped rather than delivered later.
     */
    private val events = MutableSharedFlow<ChatAction>()
    val eventsFlow = events

    val inputText = MutableStateFlow("")
    /**
     * Holds the last sent text until an error from the service restores it into inputText; only
     * observeAskErrors sets it back to null.
     */
    var pendingMessage: String? = null
    private val isAwaitingReply = MutableStateFlow(false)


    /**
     * This is a cold flow. The onEach side effect runs only while something collects
     * sendAvailable. It marks a reply as awaited exactly when the service is not ready to send.
     */
    val sendAvailable = messagingService.sendAvailable.onEach {
        isAwaitingReply.value = !it
    }


    private val isTutorialStarted = MutableStateFlow(false)

    val tutorialStartedFlow: StateFlow<Boolean> = isTutorialStarted.asStateFlow()

    
    /**
     * Bot rows keep the messageId, while user and error rows carry only the text. Any other
     * combination, such as a Message whose owner is neither AI nor USER, throws inside the flow,
     * which ends the collector's collection with that exception.
     */
    val messages: Flow<List<UIMessage>> = messagingService.messages.map { messages ->
        messages.map {
            when {
                it is ChatMessage.Message && it.owner == Sender.AI -> UIBotMessage(
                    it.messageId, it.text
                )

                it is ChatMessage.Message && it.owner == Sender.USER -> UIUserMessage(it.text)
                it is ChatMessage.ErrorMessage -> UIErrorMessage(it.text)
                else -> throw IllegalArgumentException("unexpected message type $it")
            }
        }
    }

    val awaitingReply = isAwaitingReply.asStateFlow()


    val isPremium = MutableStateFlow(false)

    val suggestions = MutableStateFlow<List<ChatSuggestion>>(emptyList())

    /**
     * This handler is attached only to loadSuggestions, so a config string that fails to parse is
     * logged instead of crashing the app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Logger.log("Handle $exception in CoroutineExceptionHandler")
    }

    init {
        observeUserStatus()
        loadTutorialStatus()
        loadSuggestions()
        observeAskErrors()
    }

    private fun loadSuggestions() {
        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            // The config is read as a JSON object from language code to question list. For
            // example, if the locale's language is "de" and the object has only an "en" key, the
            // suggestions are set to an empty list.
            val map = Json.decodeFromString<Map<String, List<String>>>(aiAssistantRemoteConfig.getSuggestedQuestions())
            val texts = map[strings.getLocale().language] ?: emptyList()
            val uiSuggestions = texts.map { text ->
                ChatSuggestion(text)
            }
            suggestions.emit(uiSuggestions)
        }
    }


    private fun observeUserStatus() {
        // The collection runs for the whole life of the view model, so isPremium follows every
        // later change in the stored premium flag.
        viewModelScope.launch {
            dataStorePrefs.isPremiumFlow().collect {
                isPremium.value = it
            }
        }
    }

    private fun showPeriodicPaywall() {
        viewModelScope.launch(Dispatchers.Default) {
            // Do not show paywall to user if he is premium
            if (dataStorePrefs.isPremiumFlow().first()) {
                return@launch
            }

            dataStorePrefs.markPeriodicPaywallChecked()
            // A null count falls back to 1, which is odd, so no paywall is shown. Counts 2, 4, 6
            // and so on emit NavigateToPremium.
            val paywallCount = dataStorePrefs.paywallCountFlow().first() ?: 1
            if (paywallCount % 2 == 0) {
                events.emit(ChatAction.NavigateToPremium.INSTANCE)
            }
        }
    }

    private fun observeAskErrors() {
        viewModelScope.launch {
            messagingService.errors.collect { errorMessage ->
                chatEventsTracker.trackError(errorMessage)
                // Restores the failed text into the input so the user can resend it without typing
                // it again.
                pendingMessage?.let { text ->
                    inputText.value = text
                }
                pendingMessage = null
            }
        }
    }

    fun hideTutorial() {
        viewModelScope.launch {
            dataStorePrefs.setTutorialStarted(false)
            isTutorialStarted.emit(false)

        }
    }

    fun navigateToMoreScreen() {
        chatEventsTracker.trackMoreClick()
        viewModelScope.launch {
            events.emit(ChatAction.NavigateToSettings.INSTANCE)
        }
    }

    fun selectSuggestion(suggestion: String) {
        chatEventsTracker.trackSuggestionSelected(suggestion)
        inputText.value = suggestion
    }

    fun selectSuggestionAndAskDirectly(suggestion: String) {
        chatEventsTracker.trackTutorialSuggestionSelected(suggestion)
        viewModelScope.launch {
            // hideTutorial starts its own coroutine, so sendMessage runs without waiting for the
            // tutorial flag to be stored.
            hideTutorial()
            // Removes the forward-arrow string that tutorial suggestions carry, so only the
            // question is sent.
            inputText.value = suggestion.replace(strings.getString(R.string.forward_arrow), "")
            sendMessage()
        }
    }

    fun showEnjoyAppDialog() {
        viewModelScope.launch(Dispatchers.Default) {
            // Do not show dialog if not set dialogNeeded
            val needed = dataStorePrefs.enjoyAppDialogNeededFlow().first()
            if (!needed) return@launch

            dataStorePrefs.markEnjoyAppDialogShown()
            val launchCount = dataStorePrefs.launchCountFlow().first() ?: 1
            // Above 21 launches the dialog is never offered again and the app is marked as rated.
            // At 10 and 20 the dialog is emitted, and a null count, treated as 1, shows nothing.
            if (launchCount > 21) {
                dataStorePrefs.setAppRated(true)
                return@launch
            }
            if (launchCount % 10 == 0) {
                events.emit(ChatAction.ShowEnjoyAppDialog.INSTANCE)
            }
        }
    }

    fun showPaywall() {
        chatEventsTracker.trackGoPremiumClick()
        viewModelScope.launch {
            events.emit(ChatAction.NavigateToPremium.INSTANCE)
        }
    }

    fun showSuggestions() {
        chatEventsTracker.trackShowSuggestionsClick()
        viewModelScope.launch {
            events.emit(ChatAction.ShowSuggestions.INSTANCE)
        }
    }

    fun onRecordEnd(isCancelled: Boolean) {
        chatEventsTracker.trackRecordEnd(isCancelled)
    }

    fun onRecordStart() {
        chatEventsTracker.trackAudioRecordClick()
    }

    fun onScreenShown() {
        chatEventsTracker.trackScreenView()
    }

    fun sendMessage() {
        // The paywall check runs on every call, even when the input is blank and nothing is sent.
        showPeriodicPaywall()

        inputText.value.also { text ->
            if (text.isBlank()) {
                return
            }

            hideTutorial()
            closeKeyboard()
            // Set before the input is cleared and the service is asked, so an error reported for
            // this request can find the text to restore.
            pendingMessage = text
            inputText.value = ""
            messagingService.ask(text)
            chatEventsTracker.trackSendClick()
        }
    }

    /**
     * Exposes the same errors flow that observeAskErrors collects.
     */
    val errorMessages = messagingService.errors

    private fun closeKeyboard() {
        viewModelScope.launch {
            events.emit(ChatAction.HideKeyboard.INSTANCE)
        }
    }

    private fun loadTutorialStatus() {
        viewModelScope.launch {
            // Only the first stored value is read, so later changes reach the screen only through
            // hideTutorial.
            isTutorialStarted.value = dataStorePrefs.tutorialStartedFlow().first()
        }
    }
}
