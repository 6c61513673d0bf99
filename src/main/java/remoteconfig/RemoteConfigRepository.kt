/*
 * Thin layer over FirebaseRemoteConfig: the fetch and defaults calls only log their failures, and
 * the getters read the values that are active at that moment.
 */
package remoteconfig

import androidx.annotation.XmlRes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.Logger

class RemoteConfigRepository(private val remoteConfig: FirebaseRemoteConfig) {

    /**
     * Callers are not told when the fetch ends, and the getters keep returning the earlier active
     * values until activation completes.
     */
    fun fetchAndActivate() {
        remoteConfig.fetchAndActivate().addOnFailureListener {
            Logger.log("Remote config fetch failed: $it")
        }
    }

    fun setDefaultsAsync(@XmlRes xmlRes: Int) {
        remoteConfig.setDefaultsAsync(xmlRes).addOnFailureListener {
            Logger.log("Remote config defaults not read: $it")
        }
    }

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun getString(key: String): String = remoteConfig.getString(key)

    fun getLong(key: String): Long = remoteConfig.getLong(key)
}
