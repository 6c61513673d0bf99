/*
 * Does the app's start-up work for the main screen. Creating it fetches remote config, initializes
 * ads and starts watching premium status, which connects the purchases manager and refreshes it
 * whenever the status flow reports premium. The activity drives the billing connection through
 * connectBilling and disconnectBilling and asks here whether onboarding is complete.
 * updateFCMToken requests a messaging token only while none is stored, and saves it
 * asynchronously.
 */
package ai.chat.gpt.app

import ai.chat.gpt.app.ui.onboarding.OnboardingService
import ads.AdManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.PurchasesRepository
import com.google.firebase.messaging.FirebaseMessaging
import app.ui.RemoteConfigManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import data.DataStorePrefs
import purchases.PurchasesManager

class MainViewModel(
    private val purchasesRepository: PurchasesRepository,
    private val purchasesManager: PurchasesManager,
    private val dataStorePrefs: DataStorePrefs,
    private val remoteConfig: RemoteConfigManager,
    private val onboardingService: OnboardingService,
    adManager: AdManager,
) : ViewModel() {
    private val events = MutableSharedFlow<Any>()
    private val eventsFlow = events.asSharedFlow()

    init {
        fetchRemoteConfig()
        adManager.initialize()
        observePremiumStatus()
    }

    private fun fetchRemoteConfig() {
        remoteConfig.fetchConfig()
    }

    /**
     * init ignores the returned Job, so collection lasts until viewModelScope is cancelled when
     * the view model is cleared.
     */
    private fun observePremiumStatus(): Job {
        purchasesManager.connect()
        return viewModelScope.launch {
            // A false emission does nothing, and every true emission triggers another refresh.
            purchasesManager.premiumStatusFlow().collect { isPremium ->
                if (isPremium) {
                    purchasesManager.refresh()
                }
            }
        }
    }

    fun disconnectBilling() {
        purchasesRepository.endConnection()
    }

    fun connectBilling() {
        purchasesRepository.startConnection()
    }

    suspend fun isOnboardingComplete() = onboardingService.isOnboardingComplete()

    suspend fun updateFCMToken() {
        val fcmTokenFlow = dataStorePrefs.fcmTokenFlow()
        // first() reads only the currently stored value and then stops collecting.
        val fcmTokenValue = fcmTokenFlow.first()

        // Any non-empty stored token counts as current, so a new token is requested only when the
        // stored value is empty.
        if (fcmTokenValue.isNotEmpty()) {
            return
        }

        // The listener fires after this function has returned, so the save is launched in
        // viewModelScope instead of being awaited here.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            viewModelScope.launch {
                dataStorePrefs.saveFcmToken(token)
            }
        }
    }
}
