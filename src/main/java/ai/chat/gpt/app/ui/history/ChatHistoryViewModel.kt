/*
 * Combines the service's chat history with a set of selected ids to build list rows, and derives
 * the empty, delete, cancel and has-selection flags from the same state. Selection mode and the
 * selected ids live in two MutableStateFlows. A click toggles an id while the mode is on and emits
 * OpenChat otherwise. One-shot events go out through a MutableSharedFlow with no replay, so an
 * event emitted while nothing collects is dropped.
 */
package ai.chat.gpt.app.ui.history

import ai.chat.gpt.app.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ResourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import service.MessagingService
import util.TimeFormatter

/**
 * The chat history: opening a chat, or, in selection mode, picking chats and deleting them.
 */
class ChatHistoryViewModel(
    private val messagingService: MessagingService,
    private val timeFormatter: TimeFormatter,
    private val strings: ResourceProvider
) : ViewModel() {
    private val _events = MutableSharedFlow<ChatHistoryEvent>()
    private val selectionMode = MutableStateFlow(false)
    private val selectedIds = MutableStateFlow<Set<String>>(emptySet())
    private val conversations = messagingService.chatHistory()

    val events: Flow<ChatHistoryEvent> = _events.asSharedFlow()

    // A conversation is named by its first question, which is also what the drawer reports.
    val chatHistory: Flow<List<ChatHistoryListItem>> = conversations.combine(selectedIds) { items, selected ->
        items.map {
            ChatHistoryListItem(
                id = it.title(),
                title = it.title(),
                subtitle = it.subtitle(),
                time = timeFormatter.format(it.timestamp()),
                messageCount = "${it.messageCount()}",
                selected = it.title() in selected
            )
        }
    }
    val historyEmpty: Flow<Boolean> = conversations.map { it.isEmpty() }
    val deleteVisible: Flow<Boolean> = conversations.map { it.isNotEmpty() }
    val cancelVisible: Flow<Boolean> = selectionMode
    val hasSelection: Flow<Boolean> = selectedIds.map { it.isNotEmpty() }

    fun onChatClicked(id: String) {
        if (selectionMode.value) {
            // Starting from {}, tapping "A" gives {"A"} and tapping it again gives {}.
            selectedIds.update { if (id in it) it - id else it + id }
        } else {
            emitEvent(ChatHistoryEvent.OpenChat(id))
        }
    }

    /**
     * The first tap starts selecting; the next deletes what was picked and ends selection mode.
     */
    fun toggleSelectionMode() {
        if (!selectionMode.value) {
            selectionMode.value = true
            emitEvent(ChatHistoryEvent.ShowMessage(strings.getString(R.string.history_selection_hint)))
            return
        }
        // Every listed chat is the one conversation this version keeps.
        if (selectedIds.value.isNotEmpty()) {
            // A selection of any size clears the whole conversation. An empty selection only
            // leaves selection mode.
            messagingService.clearConversation()
        }
        clearSelection()
    }

    fun clearSelection() {
        selectedIds.value = emptySet()
        selectionMode.value = false
    }

    fun onBackPressed() {
        // The first back press leaves selection mode; only the next one emits NavigateBack.
        if (selectionMode.value) {
            clearSelection()
        } else {
            emitEvent(ChatHistoryEvent.NavigateBack)
        }
    }

    private fun emitEvent(event: ChatHistoryEvent) {
        // Events are emitted in viewModelScope, so none are sent once the view model is cleared.
        viewModelScope.launch { _events.emit(event) }
    }
}
