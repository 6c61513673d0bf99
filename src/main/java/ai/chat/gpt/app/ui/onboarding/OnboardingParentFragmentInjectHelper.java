/*
 * Sets the remote config dependency directly on an OnboardingParentFragment's field, for use
 * during injection.
 */
package ai.chat.gpt.app.ui.onboarding;

import app.ui.RemoteConfigManager;

public final class OnboardingParentFragmentInjectHelper {
    public static void injectRemoteConfig(OnboardingParentFragment instance, RemoteConfigManager remoteConfigManager) {
        instance.remoteConfig = remoteConfigManager;
    }
}
