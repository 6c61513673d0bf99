/*
 * Bridges the onboarding screen and its storage and analytics. Requests to advance or finish are
 * turned into events on one shared flow, which the fragment collects to move the pager or
 * navigate. Page views and the onboarding start are forwarded to the tracker.
 */
package ai.chat.gpt.app.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.DataStorePrefs
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class OnboardingViewModel @Inject constructor(
    private val dataStore: DataStorePrefs,
    private val onboardingEventsTracker: OnboardingTracker
) : ViewModel() {

    companion object {
        private val TAG = OnboardingViewModel::class.java.simpleName
    }

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the event,
     * and an event emitted with no collector is dropped.
     */
    private val pageEvents = MutableSharedFlow<OnboardingEvent>()
    val events: MutableSharedFlow<OnboardingEvent> = pageEvents

    fun continueToPage() {
        viewModelScope.launch {
            pageEvents.emit(OnboardingNextPageEvent.INSTANCE)
        }
    }

    fun skipOnboarding() {
        viewModelScope.launch{
            // The flag is saved before the completed event is emitted, so onboarding is already
            // marked done by the time navigation starts.
            dataStore.setShowOnboarding(false)
            pageEvents.emit(OnboardingCompletedEvent.INSTANCE)
        }
    }

    fun trackPage(position: Int) {
        onboardingEventsTracker.trackScreen(position)
    }

    fun trackOnboardingStarted() {
        onboardingEventsTracker.trackOnboardingScreen()
    }
}
