/*
 * Static Java entry point that gets the remote config from RepositoryModule.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfigFactory {

    @JvmStatic
    fun provide(module: RepositoryModule): FirebaseRemoteConfig = module.provideRemoteConfig()
}
