/*
 * Registers Play Integrity as the App Check provider of the default FirebaseApp, so that app's App
 * Check tokens come from Play Integrity.
 */
package appcheck

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory

class AppCheckInstaller {

    /**
     * App Check belongs to the default FirebaseApp; initializeApp returns the existing one, or
     * builds it from the app's resources when no content provider did so first.
     */
    fun install(application: Application) {
        FirebaseApp.initializeApp(application)
        // getInstance() reads the default app, which is why initializeApp has to run first.
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance()
        )
    }
}
