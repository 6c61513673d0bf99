package network

import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsFactory {

    @JvmStatic
    fun provide(module: NetworkModule): FirebaseAnalytics = module.provideFirebaseAnalytics()
}
