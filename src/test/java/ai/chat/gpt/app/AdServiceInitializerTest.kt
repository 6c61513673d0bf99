/*
 * Checks AdServiceInitializer while it observes a lifecycle: it must preload a rewarded ad only
 * when remote config allows it and the remaining messages change as below. It must release the ad
 * when they rise again or on stop. The ad is read through AdService's private loadedAd flow.
 * Preference changes go through AppTestSupport.prefs, so the main looper keeps running meanwhile.
 */
package ai.chat.gpt.app

import ads.AdService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.ui.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import data.DataStorePrefs
import identity.IdService
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remoteconfig.RemoteConfigRepository

/** Another version's lifecycle observer, driven by a lifecycle as a host would. */
@RunWith(RobolectricTestRunner::class)
class AdServiceInitializerTest {
    private val app = ApplicationProvider.getApplicationContext<AiAssistantApp>()
    private val prefs = DataStorePrefs(app)
    private val adService = AdService(app)
    private val owner = object : LifecycleOwner {
        // createUnsafe drops the main-thread checks, so the test thread can move the lifecycle
        // itself.
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @After
    fun reset() = AppTestSupport.reset()

    @Suppress("UNCHECKED_CAST")
    private fun waitingAd() = (AdService::class.java.getDeclaredField("loadedAd").apply { isAccessible = true }
        .get(adService) as MutableStateFlow<adnetwork.RewardedAd?>).value

    private fun start(preload: Boolean) {
        val remote = FirebaseRemoteConfig.getInstance()
        val config = RemoteConfigManager(RemoteConfigRepository(remote))
        config.fetchConfig()
        // The adPreloadEnabled default decides which case is under test. setDefaultsAsync
        // completes in the background, which is why the sleep and the looper round follow before
        // the test goes on.
        remote.setDefaultsAsync(mapOf<String, Any>("adPreloadEnabled" to preload))
        owner.registry.addObserver(AdServiceInitializer(adService, prefs, IdService(prefs), config))
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        Thread.sleep(300)
        AppTestSupport.waitFor { true }
    }

    @Test
    fun withPreloadOffNothingLoads() {
        start(preload = false)
        // This is the same change that makes an ad load in the other test, but here none may
        // appear.
        AppTestSupport.prefs { addRemainingMessages(-5, 5) }
        Thread.sleep(300)
        AppTestSupport.waitFor { true }
        assertNull(waitingAd())
    }

    @Test
    fun anAdIsPreloadedWhenMessagesRunOutAndReleasedWhenTheyRiseOrOnStop() {
        start(preload = true)
        assertNull(waitingAd())
        AppTestSupport.prefs { addRemainingMessages(-5, 5) }
        AppTestSupport.waitFor { waitingAd() != null }
        // The preloaded ad must carry the id IdService reports for these preferences.
        assertEquals(AppTestSupport.prefs { IdService(this).getId() }, waitingAd()!!.userId)
        AppTestSupport.prefs { addRemainingMessages(3, 5) }
        AppTestSupport.waitFor { waitingAd() == null }
        AppTestSupport.prefs { addRemainingMessages(-3, 5) }
        AppTestSupport.waitFor { waitingAd() != null }
        // There is no wait before the assertion, because the release on ON_STOP must already be
        // done when the event returns.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertNull(waitingAd())
    }
}
