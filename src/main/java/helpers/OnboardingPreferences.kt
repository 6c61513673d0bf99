package helpers

import data.DataStorePrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app-start side of the stored state; the application holds it and records each launch.
 */
class OnboardingPreferences(private val prefs: DataStorePrefs) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Started undispatched so the write is queued before onCreate returns; every later read of
     * the prefs then sees this launch (the enjoy-app dialog counts launches).
     */
    fun recordLaunch() {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            prefs.incrementLaunchCount()
        }
    }
}
