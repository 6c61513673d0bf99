package identity

import data.DataStorePrefs

/** The id ads are requested for: an app-instance id, kept for the life of the install. */
class IdService(private val prefs: DataStorePrefs) {

    suspend fun getId(): String = prefs.appInstanceId()
}
