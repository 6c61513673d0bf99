/*
 * Keeps the app's settings and counters in one Preferences DataStore file shared by every
 * DataStorePrefs instance. Each getter maps the stored preferences to one value with a default and
 * emits only when that value changes. An IOException while reading gives empty preferences, so
 * every getter falls back to its default. Setters are suspend edits; counters read and write
 * inside one edit, so concurrent increments are not lost.
 */
package data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The file name; a different name starts from an empty store.
 */
private const val STORE_NAME = "app_prefs"

/**
 * Guards store and storeOwner together, so both always describe the same store.
 */
private val storeLock = Any()
private var storeOwner: Context? = null
private var store: DataStore<Preferences>? = null

/**
 * One store per application object: on a device that is one per process, as DataStore requires
 * for a file; a host that builds a new application (a test) gets a new store with it.
 */
private fun Context.preferencesStore(): DataStore<Preferences> {
    val app = applicationContext
    synchronized(storeLock) {
        // Example: a second call with the same application returns the cached store; another
        // application object gets a new store, which replaces the old one.
        store?.takeIf { storeOwner === app }?.let { return it }
        return PreferenceDataStoreFactory.create {
            app.preferencesDataStoreFile(STORE_NAME)
        }.also {
            storeOwner = app
            store = it
        }
    }
}

class DataStorePrefs(context: Context) {

    /**
     * Every instance shares the store of its application.
     */
    private val dataStore = context.preferencesStore()

    /**
     * The first value comes through the store's write queue, so a read sees every write already
     * queued, such as this launch's count taken in Application.onCreate.
     */
    private val preferences: Flow<Preferences> = flow {
        emit(dataStore.updateData { it })
        emitAll(dataStore.data)
    }.catch {
        // Other errors, including cancellation, pass through.
        if (it !is IOException) throw it
        // After this fallback the flow ends, so no later write reaches that collector.
        emit(emptyPreferences())
    }

    private fun <T> read(block: (Preferences) -> T): Flow<T> =
        preferences.map(block).distinctUntilChanged()

    fun isPremiumFlow(): Flow<Boolean> = read { it[IS_PREMIUM] ?: false }

    suspend fun setPremium(isPremium: Boolean) {
        dataStore.edit { it[IS_PREMIUM] = isPremium }
    }

    suspend fun markPeriodicPaywallChecked() {
        // Example: an absent count becomes 1, then 2 on the next call.
        dataStore.edit { it[PAYWALL_COUNT] = (it[PAYWALL_COUNT] ?: 0) + 1 }
    }

    fun paywallCountFlow(): Flow<Int?> = read { it[PAYWALL_COUNT] }

    suspend fun setTutorialStarted(isStarted: Boolean) {
        dataStore.edit { it[TUTORIAL_STARTED] = isStarted }
    }

    /** A new install starts with the tutorial showing. */
    fun tutorialStartedFlow(): Flow<Boolean> = read { it[TUTORIAL_STARTED] ?: true }

    suspend fun incrementLaunchCount() {
        dataStore.edit { it[LAUNCH_COUNT] = (it[LAUNCH_COUNT] ?: 0) + 1 }
    }

    fun launchCountFlow(): Flow<Int?> = read { it[LAUNCH_COUNT] }

    /**
     * The enjoy-app check runs once per launch, until the app is rated or the prompt is retired
     * with setAppRated(true).
     */
    fun enjoyAppDialogNeededFlow(): Flow<Boolean> = read {
        val rated = it[APP_RATED] ?: false
        // Example: a launch count of 3 with the dialog last shown at 2 gives true; after
        // markEnjoyAppDialogShown stores 3, this is false until the count reaches 4. A fresh
        // install gives 0 > 0, which is false, until the first increment.
        !rated && (it[LAUNCH_COUNT] ?: 0) > (it[ENJOY_DIALOG_LAUNCH] ?: 0)
    }

    suspend fun markEnjoyAppDialogShown() {
        dataStore.edit { it[ENJOY_DIALOG_LAUNCH] = it[LAUNCH_COUNT] ?: 0 }
    }

    suspend fun setAppRated(isRated: Boolean) {
        dataStore.edit { it[APP_RATED] = isRated }
    }

    suspend fun setShowOnboarding(show: Boolean) {
        dataStore.edit { it[SHOW_ONBOARDING] = show }
    }

    /** A new install has not finished onboarding. */
    fun showOnboardingFlow(): Flow<Boolean> = read { it[SHOW_ONBOARDING] ?: true }

    /**
     * An empty string when no token has been saved.
     */
    fun fcmTokenFlow(): Flow<String> = read { it[FCM_TOKEN] ?: "" }

    suspend fun saveFcmToken(token: String) {
        dataStore.edit { it[FCM_TOKEN] = token }
    }

    /** "system", "dark" or "light"; a new install follows the system. */
    fun themeFlow(): Flow<String> = read { it[THEME] ?: "system" }

    suspend fun setTheme(theme: String) {
        dataStore.edit { it[THEME] = theme }
    }

    fun remainingMessagesFlow(): Flow<Int?> = read { it[REMAINING_MESSAGES] }

    /** A count never stored starts from unsetCount. */
    suspend fun addRemainingMessages(count: Int, unsetCount: Int) {
        // Example: with no stored value, unsetCount 5 and count 3 store 8; a later count of 2
        // stores 10.
        dataStore.edit { it[REMAINING_MESSAGES] = (it[REMAINING_MESSAGES] ?: unsetCount) + count }
    }

    fun preloadEnabledFlow(): Flow<Boolean> = read { it[PRELOAD_ENABLED] ?: false }

    /** Made on first use and kept for the life of the install. */
    suspend fun appInstanceId(): String = dataStore.edit {
        // The edit runs alone, so two concurrent first calls still make one id; the returned
        // preferences include it, so the !! holds.
        if (it[APP_INSTANCE_ID] == null) it[APP_INSTANCE_ID] = UUID.randomUUID().toString()
    }[APP_INSTANCE_ID]!!

    private companion object {
        val IS_PREMIUM = booleanPreferencesKey("is_premium")
        val PAYWALL_COUNT = intPreferencesKey("paywall_count")
        val TUTORIAL_STARTED = booleanPreferencesKey("tutorial_started")
        val LAUNCH_COUNT = intPreferencesKey("launch_count")
        val ENJOY_DIALOG_LAUNCH = intPreferencesKey("enjoy_dialog_launch")
        val APP_RATED = booleanPreferencesKey("app_rated")
        val SHOW_ONBOARDING = booleanPreferencesKey("show_onboarding")
        val FCM_TOKEN = stringPreferencesKey("fcm_token")
        val THEME = stringPreferencesKey("theme")
        val REMAINING_MESSAGES = intPreferencesKey("remaining_messages")
        val PRELOAD_ENABLED = booleanPreferencesKey("preload_enabled")
        val APP_INSTANCE_ID = stringPreferencesKey("app_instance_id")
    }
}
