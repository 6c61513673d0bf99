/*
 * Supplies the FirebaseRemoteConfig instance that RemoteConfigFactory hands out.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RepositoryModule {

    /** Remote config of the default FirebaseApp, which carries the application context. */
    fun provideRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
