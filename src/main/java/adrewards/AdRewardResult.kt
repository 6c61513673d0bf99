package adrewards

import adnetwork.RewardedAd

/** A rewarded ad that has loaded and waits to be shown. */
class AdRewardResult(val rewardedAd: RewardedAd)
