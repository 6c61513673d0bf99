package network

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

class NetworkModule {

    /** The module has no context of its own; the default FirebaseApp holds the application's. */
    fun provideFirebaseAnalytics(): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
}
