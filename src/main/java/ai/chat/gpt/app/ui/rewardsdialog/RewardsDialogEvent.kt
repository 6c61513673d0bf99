/*
 * Events the rewards dialog reacts to; AdWatchedEvent exposes only the rewarded ad from its reward
 * result.
 */
package ai.chat.gpt.app.ui.rewardsdialog

import adnetwork.RewardedAd
import adrewards.AdRewardResult

sealed interface RewardsDialogEvent

class AdWatchedEvent(private val adResult: AdRewardResult) : RewardsDialogEvent {

    fun result(): RewardedAd = adResult.rewardedAd
}

object PremiumEvent : RewardsDialogEvent

object DismissedEvent : RewardsDialogEvent
