package ai.chat.gpt.app.ui.rewardsdialog

import adnetwork.RewardedAd
import adrewards.AdRewardResult

sealed interface UiState

class AdWatchedEvent(private val adResult: AdRewardResult) : UiState {

    fun result(): RewardedAd = adResult.rewardedAd
}

object PremiumEvent : UiState

object DismissedEvent : UiState
