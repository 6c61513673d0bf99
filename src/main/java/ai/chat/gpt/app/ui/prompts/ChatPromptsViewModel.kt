/*
 * Loads the prompt categories once, when the ViewModel is created, by calling ChatPromptRepository
 * in viewModelScope. It exposes them as a Flow that starts as an empty list.
 */
package ai.chat.gpt.app.ui.prompts

import ai.chat.gpt.app.ui.chat.ChatEventsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.PromptCategory
import repository.ChatPromptRepository

class ChatPromptsViewModel(
    private val chatPromptRepository: ChatPromptRepository,
    private val chatEventsTracker: ChatEventsTracker,
) : ViewModel() {

    private val mutableCategories = MutableStateFlow<List<PromptCategory>>(emptyList())
    /**
     * This is a read-only view of the mutable state, so only this ViewModel can write to it.
     * Collectors first receive the empty list and then the loaded one.
     */
    val categories: Flow<List<PromptCategory>> = mutableCategories

    init {
        getChatPromptCategories()
    }

    private fun getChatPromptCategories() {
        viewModelScope.launch {
            mutableCategories.value = chatPromptRepository.getChatPromptCategories()
        }
    }
}
