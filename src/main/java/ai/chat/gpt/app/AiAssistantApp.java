/*
 * Sets up app-wide services when the application object is created and gives WorkManager its
 * configuration. After super.onCreate(), onCreate installs app check and then records a launch, so
 * both of those fields must already be set by that point.
 */
package ai.chat.gpt.app;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import appcheck.AppCheckInstaller;
import data.DataStorePrefs;
import kotlin.jvm.internal.Intrinsics;

/**
 * Application class that also supplies WorkManager's configuration; its four public fields are
 * assigned from outside through AppFieldInjector.
 */
public final class AiAssistantApp extends GeneratedApplication implements Configuration.Provider {

    public DataStorePrefs appConfig;
    public AppCheckInstaller firebaseAppCheck;
    public helpers.OnboardingPreferences onboardingPreferences;
    public HiltWorkerFactory workerFactory;


    @Override
    public Configuration getWorkManagerConfiguration() {
        // Built anew on each call; going through getWorkerFactory means an unset workerFactory
        // fails here with the field's name instead of passing null to the builder.
        return new Configuration.Builder().setWorkerFactory(getWorkerFactory()).build();
    }

    public final AppCheckInstaller getFirebaseAppCheck() {
        AppCheckInstaller appCheckInstaller = this.firebaseAppCheck;
        if (appCheckInstaller != null) {
            return appCheckInstaller;
        }
        // This call always throws and names the field, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAppCheck");
        return null;
    }

    public final HiltWorkerFactory getWorkerFactory() {
        HiltWorkerFactory appWorkerFactory = this.workerFactory;
        if (appWorkerFactory != null) {
            return appWorkerFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getFirebaseAppCheck().install(this);
        // Read without a getter, so an unset onboardingPreferences fails here with a
        // NullPointerException instead of an exception that names the field.
        onboardingPreferences.recordLaunch();
    }
}
