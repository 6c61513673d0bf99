/*
 * Checks that RemoteConfigManager reads its flags and suggested questions through
 * RemoteConfigRepository from the Firebase Remote Config instance. It checks the values present at
 * startup, where both flags are off and English has five suggestions. It then checks the values
 * after new defaults are set.
 */
package app.ui

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remoteconfig.RemoteConfigRepository

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {
    private val remote = FirebaseRemoteConfig.getInstance()
    /**
     * fetchConfig runs once for each test instance, before any assertion.
     */
    private val config = RemoteConfigManager(RemoteConfigRepository(remote)).apply { fetchConfig() }

    @Test
    fun flagsAndSuggestionsComeFromTheDefaultsFile() {
        assertFalse(config.isOnboardingVariant)
        assertFalse(config.isPaywallWithWeeklyTrial)
        val questions = Json.decodeFromString<Map<String, List<String>>>(config.suggestedQuestions)
        assertEquals(5, questions.getValue("en").size)
    }

    @Test
    fun theFlagsFollowTheConfiguredValues() {
        // fetchConfig is not called again after these new defaults, so the test expects the flags
        // to be read from the Firebase instance on each access rather than kept from the first
        // fetch.
        remote.setDefaultsAsync(mapOf<String, Any>("showOnboardingVariant" to true, "showPaywallWithWeeklyTrial" to true))
        assertTrue(config.isOnboardingVariant)
        assertTrue(config.isPaywallWithWeeklyTrial)
    }
}
