/*
 * Backs a rewards dialog. It builds display strings from remote config and the remaining-message
 * count, runs a rewarded ad on request, and reports outcomes to the UI as one-shot events. Init
 * starts collecting the remaining-message flow so the subtitle stays current. Only when no
 * messages are left does init set the advertising id on the ad service. watchAd records the watch
 * time that claimReward later turns into elapsed seconds for ad analytics.
 */
package ai.chat.gpt.app.ui.rewardsdialog

import ai.chat.gpt.app.R
import adrewards.AdRewardResult
import ads.AdAnalytics
import ads.AdService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.RemoteConfigManager
import app.ui.ResourceProvider
import identity.IdService
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import service.MessagingService
import tracking.AnalyticsTracker

internal class RewardsDialogViewModel(
    private val mainTracker: AnalyticsTracker,
    private val remoteConfig: RemoteConfigManager,
    private val messagingService: MessagingService,
    private val strings: ResourceProvider,
    private val idService: IdService,
    private val adService: AdService,
    private val adAnalytics: AdAnalytics,
) : ViewModel() {

    /**
     * With default arguments there is no replay, so an event emitted while nothing collects is
     * dropped.
     */
    private val mutableEvents = MutableSharedFlow<RewardsDialogEvent>()
    val events: SharedFlow<RewardsDialogEvent> = mutableEvents.asSharedFlow()

    /**
     * Built once at construction, so later remote-config changes are not reflected here or in
     * explainer.
     */
    val dailyQuotaSubtitle: StateFlow<String> = MutableStateFlow(
        strings.getStringWithArg(R.string.rewards_subtitle_daily_quota, remoteConfig.dailyQuota.toString())
    )

    val explainer: StateFlow<String> = MutableStateFlow(
        strings.getStringWithArg(
            R.string.rewards_explainer,
            strings.getQuantityString(R.plurals.messages_with_count, remoteConfig.messagesPerRewardedAd)
        )
    )

    val messagesLeftCount: StateFlow<Int> = messagingService.remainingMessages
    private val messagesLeftSubtitleState = MutableStateFlow("")
    val messagesLeftSubtitle: StateFlow<String> =
        messagesLeftSubtitleState // Do not let others modify it
    private val watchingAdState = MutableStateFlow(false)
    val watchingAd: StateFlow<Boolean> = watchingAdState

    /**
     * A value of -1 means no ad has finished in this view model yet.
     */
    private var lastAdWatchMillis: Long = -1

    init {
        // A StateFlow hands its current value to a new collector first, so the subtitle is filled
        // at once and rewritten on each new count.
        viewModelScope.launch { messagesLeftCount.collect { updateMessagesLeftSubtitle() } }
        loadAdIfNeeded()
    }

    fun claimReward(points: Int) {
        messagingService.addRewardMessages(points)
        adAnalytics.trackRewardClaimed(points, elapsedSecondsSinceAdWatch())
    }

    fun watchAd() {
        viewModelScope.launch {
            mainTracker.trackClick("click_rewards_watch_ads", "rewards")

            watchingAdState.value = true
            // first() takes only the first result and cancels the rest of the flow, and watchingAd
            // stays true while it waits.
            val result: AdRewardResult = adService.rewardedAds().first()
            watchingAdState.value = false
            lastAdWatchMillis = System.currentTimeMillis()

            mutableEvents.emit(AdWatchedEvent(result))
        }
    }

    fun getPremium() {
        viewModelScope.launch {
            mainTracker.trackClick("click_rewards_get_premium", "rewards")

            mutableEvents.emit(PremiumEvent)
        }
    }

    fun dismissDialog() {
        viewModelScope.launch {
            mutableEvents.emit(DismissedEvent)
        }
    }

    private fun updateMessagesLeftSubtitle() {
        messagesLeftSubtitleState.value = strings.getStringWithArg(
            R.string.rewards_subtitle_messages_left,
            messagesLeftCount.value.toString(),
        )
    }

    private fun loadAdIfNeeded() {
        // no point in loading an ad if we don't need it
        if (messagesLeftCount.value > 0) return

        viewModelScope.launch {
            adService.setAdvertisingId(idService.getId())
        }
    }

    private fun elapsedSecondsSinceAdWatch(): Long? {
        return if (lastAdWatchMillis != -1L) {
            // Rounds to whole seconds, so 2,600 ms elapsed gives 3.
            Math.round((System.currentTimeMillis() - lastAdWatchMillis) / 1000.0)
        } else {
            // This covers claimReward running before any ad has finished.
            null
        }
    }
}
