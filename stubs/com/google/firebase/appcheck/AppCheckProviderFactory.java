// Stand-in for Firebase App Check's provider factory type (not served); see FirebaseAppCheck.
package com.google.firebase.appcheck;

public interface AppCheckProviderFactory {
}
