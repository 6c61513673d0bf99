package ai.chat.gpt.app;

import appcheck.AppCheckInstaller;
import data.DataStorePrefs;

/**
 * Each setter assigns one public field of AiAssistantApp without checks. Passing null leaves the
 * matching getter in its unset state.
 */
public final class AppFieldInjector {

    // AiAssistantApp.firebaseAppCheck
    public static void setFirebaseAppCheck(final AiAssistantApp target, final AppCheckInstaller proxy) {
        target.firebaseAppCheck = proxy;
    }

    // AiAssistantApp.appConfig
    public static void setAppConfig(final AiAssistantApp target, final DataStorePrefs proxy) {
        target.appConfig = proxy;
    }

    // AiAssistantApp.onboardingPreferences
    public static void setOnboardingPreferences(final AiAssistantApp target, final helpers.OnboardingPreferences proxy) {
        target.onboardingPreferences = proxy;
    }

    // AiAssistantApp.workerFactory
    public static void setWorkerFactory(final AiAssistantApp target, final androidx.hilt.work.HiltWorkerFactory proxy) {
        target.workerFactory = proxy;
    }
}
