package app.ui;

import ai.chat.gpt.app.R;

import i9.a_2;

import ia.Intrinsics;

public final class RemoteConfigManager {
    public static final Companion Companion = new Companion();
    private final a_2 remoteConfig;
    /**
     * remoteConfig is required and is stored for every later lookup.
     */
    public RemoteConfigManager(a_2 remoteConfig) {
        Intrinsics.f(remoteConfig, "remoteConfig");
        this.remoteConfig = remoteConfig;
    }

    public void fetchConfig() {
        remoteConfig.a();
        remoteConfig.d(R.xml.remote_config_values);
    }

    /**
     * Returns the raw string under "suggestedQuestions". It is not parsed here.
     */
    public String getSuggestedQuestions() {
        return remoteConfig.c("suggestedQuestions");
    }

    public boolean isOnboardingVariant() {
        remoteConfig.b("showOnboardingVariant");
        return false;
    }

    public boolean isPaywallWithWeeklyTrial() {
        remoteConfig.b("showPaywallWithWeeklyTrial");
        return false;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
