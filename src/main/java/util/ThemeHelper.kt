/*
 * Maps theme ids to AppCompat night modes, stores the chosen id and applies its mode app-wide.
 */
package util

import androidx.appcompat.app.AppCompatDelegate
import data.DataStorePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** The app's night mode: follow the system, always dark or always light; the choice is kept. */
class ThemeHelper(private val prefs: DataStorePrefs) {

    /**
     * linkedMapOf keeps insertion order, so the ids come as system, dark, light.
     */
    fun themeIds(): List<String> = MODES.keys.toList()

    fun getSelectedTheme(): Flow<String> = prefs.themeFlow()

    suspend fun setTheme(themeId: String) {
        // An unknown id throws IllegalArgumentException here, before anything is stored or
        // applied.
        val mode = requireNotNull(MODES[themeId]) { "invalid theme: $themeId" }
        prefs.setTheme(themeId)
        // Changing the mode recreates the open activities, which must happen on the main thread.
        withContext(Dispatchers.Main) { AppCompatDelegate.setDefaultNightMode(mode) }
    }

    private companion object {
        val MODES = linkedMapOf(
            "system" to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            "dark" to AppCompatDelegate.MODE_NIGHT_YES,
            "light" to AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
