/*
 * Turns screen actions into a stream of MoreAction events. Each public method launches a coroutine
 * in viewModelScope and emits its singleton action, which MoreFragment collects and acts on.
 */
package ai.chat.gpt.app.ui.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MoreViewModel : ViewModel() {

    /**
     * This flow is created with no replay and no extra buffer. An emit is not kept for collectors
     * that subscribe later, so an event sent while nothing collects is lost.
     */
    private val eventChannel = MutableSharedFlow<MoreAction>()

    val events: SharedFlow<MoreAction> = eventChannel.asSharedFlow()

    // MORE SCREEN

    fun contactUs() {
        viewModelScope.launch {
            eventChannel.emit(MoreActionContactUs.INSTANCE)
        }
    }

    fun navigateBack() {
        viewModelScope.launch {
            eventChannel.emit(MoreActionNavigateBack.INSTANCE)
        }
    }

    fun openPrivacyPolicy() {
        viewModelScope.launch {
            eventChannel.emit(MoreActionOpenPrivacyPolicy.INSTANCE)
        }
    }

    fun shareApp() {
        viewModelScope.launch {
            eventChannel.emit(MoreActionShareApp.INSTANCE)
        }
    }
}
