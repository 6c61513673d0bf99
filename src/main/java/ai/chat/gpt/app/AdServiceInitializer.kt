package ai.chat.gpt.app

import ads.AdService
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.RemoteConfigManager
import data.DataStorePrefs
import identity.IdService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AdServiceInitializer(
    private val adService: AdService,
    private val dataStorePrefs: DataStorePrefs,
    private val idService: IdService,
    private val remoteConfig: RemoteConfigManager,
) : DefaultLifecycleObserver {

    private var preloadJob: Job? = null

    /**
     * A null stored count falls back to the remote config default.
     */
    private val remainingMessagesFlow: Flow<Int> get() {
        return dataStorePrefs.remainingMessagesFlow()
            .map { (it ?: remoteConfig.defaultRemainingMessages()) }
    }

    /**
     * Suspends while collecting; onStop ends it by cancelling preloadJob.
     */
    private suspend fun startPreloadingAds() {
        dataStorePrefs.preloadEnabledFlow()
            // Ads are needed only while the flag is off and no messages remain
            .combine(remainingMessagesFlow) { isPreloadEnabled, messages ->
                !isPreloadEnabled && messages <= 0
            }
            .distinctUntilChanged()
            .collect { adsNeeded ->
                if (adsNeeded.not()) {
                    // distinctUntilChanged lets only changes through, but the first value always
                    // arrives, so starting with no ads needed still releases the service.
                    adService.release()
                    return@collect
                }

                val id = idService.getId()
                adService.setAdvertisingId(id)
            }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        val isAdPreloadEnabled = remoteConfig.isAdPreloadEnabled()
        // With the flag off no job starts, yet onStop still releases the service.
        if (isAdPreloadEnabled.not()) return

        preloadJob = GlobalScope.launch {
            startPreloadingAds()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cancel first so no later emission sets an advertising ID after the release below.
        preloadJob?.cancel()
        adService.release()
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    fun init() {
        GlobalScope.launch {
            adService.load()
        }
    }
}
