/*
 * Keeps one rewarded ad in loadedAd and hands each ad to a single collector. load fills the slot
 * under loadLock only when it is empty, rewardedAds takes the ad out with compareAndSet before
 * emitting it, and release empties the slot. requestAd turns the network's load callback into a
 * suspend call that yields the ad, or null on failure.
 */
package ads

import adnetwork.RewardedAd
import adrewards.AdRewardResult
import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import kotlin.coroutines.resume

/** Keeps at most one rewarded ad loaded, requested for the advertising id it was last given. */
class AdService(context: Context) {

    private val appContext = context.applicationContext
    /**
     * The lock is held for the whole request, so a second, racing load waits and then finds the ad
     * already there.
     */
    private val loadLock = Mutex()
    private val loadedAd = MutableStateFlow<RewardedAd?>(null)

    @Volatile
    private var advertisingId: String? = null

    /** Loads a rewarded ad unless one is already waiting; a failed load leaves none. */
    suspend fun load() {
        loadLock.withLock {
            if (loadedAd.value == null) loadedAd.value = requestAd()
        }
    }

    /** Later ads are requested for this id, and one is preloaded for it now. */
    suspend fun setAdvertisingId(id: String) {
        // If an ad is already waiting, load does nothing, so that ad keeps its earlier id until it
        // is taken or released.
        advertisingId = id
        load()
    }

    /** Drops the waiting ad; the next request loads a new one. */
    fun release() {
        loadedAd.value = null
    }

    /**
     * An ad is shown once, so each loaded ad goes to one collector only. Collecting loads an ad
     * when none is waiting.
     */
    fun rewardedAds(): Flow<AdRewardResult> = flow {
        load()
        // Runs until cancelled; after taking an ad, the collector waits for a later load to fill
        // the slot again.
        loadedAd.collect { ad ->
            if (ad != null && loadedAd.compareAndSet(ad, null)) emit(AdRewardResult(ad))
        }
    }

    private suspend fun requestAd(): RewardedAd? = suspendCancellableCoroutine { continuation ->
        RewardedAd.load(appContext, REWARDED_AD_UNIT_ID, advertisingId, object : RewardedAd.LoadCallback {
            override fun onAdLoaded(ad: RewardedAd) {
                continuation.resume(ad)
            }

            override fun onAdFailedToLoad(error: String) {
                Logger.log("Rewarded ad not loaded: $error")
                continuation.resume(null)
            }
        })
    }

    private companion object {
        const val REWARDED_AD_UNIT_ID = "rewarded_messages"
    }
}
