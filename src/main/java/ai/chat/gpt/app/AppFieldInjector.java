/*
 * Static setters, one per field, that assign AiAssistantApp's four injectable fields on a given
 * instance; they hold no state and check neither for null nor for call order.
 */
package ai.chat.gpt.app;

import appcheck.AppCheckInstaller;
import data.DataStorePrefs;

public final class AppFieldInjector {

    // AiAssistantApp.firebaseAppCheck
    public static void setFirebaseAppCheck(final AiAssistantApp instance, final AppCheckInstaller firebaseAppCheck) {
        // A null stored here is only noticed later, when getFirebaseAppCheck throws naming the
        // field.
        instance.firebaseAppCheck = firebaseAppCheck;
    }

    // AiAssistantApp.appConfig
    public static void setAppConfig(final AiAssistantApp instance, final DataStorePrefs appConfig) {
        instance.appConfig = appConfig;
    }

    // AiAssistantApp.onboardingPreferences
    public static void setOnboardingPreferences(final AiAssistantApp instance, final helpers.OnboardingPreferences onboardingPreferences) {
        instance.onboardingPreferences = onboardingPreferences;
    }

    // AiAssistantApp.workerFactory
    public static void setWorkerFactory(final AiAssistantApp instance, final androidx.hilt.work.HiltWorkerFactory workerFactory) {
        instance.workerFactory = workerFactory;
    }
}
