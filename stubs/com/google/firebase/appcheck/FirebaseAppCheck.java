// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), which is not served.
// It keeps the provider factory the app installs; there is no attestation server to ask.
package com.google.firebase.appcheck;

import com.google.firebase.FirebaseApp;

public class FirebaseAppCheck {

    private static FirebaseAppCheck defaultInstance;

    private final FirebaseApp app;
    private volatile AppCheckProviderFactory providerFactory;

    private FirebaseAppCheck(FirebaseApp app) {
        this.app = app;
    }

    /** The instance of the default FirebaseApp, which must be initialised (as in the library). */
    public static synchronized FirebaseAppCheck getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        // A new default app (a test host re-initialising Firebase) gets a new instance.
        if (defaultInstance == null || defaultInstance.app != app) {
            defaultInstance = new FirebaseAppCheck(app);
        }
        return defaultInstance;
    }

    /** As in the library, a later install replaces the earlier factory. */
    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        if (factory == null) {
            throw new NullPointerException("factory");
        }
        // This stub only stores the factory, and nothing reads it back. The library also builds an
        // App Check provider from the factory for this app.
        providerFactory = factory;
    }
}
