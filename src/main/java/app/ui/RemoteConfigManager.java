/*
 * Exposes typed getters over a remote config repository, each reading one fixed key. fetchConfig
 * asks the repository to fetch and activate, then registers the XML defaults. Numeric keys are
 * read as long and cast to int.
 */
package app.ui;

import ai.chat.gpt.app.R;

import kotlin.jvm.internal.Intrinsics;

import remoteconfig.RemoteConfigRepository;

public final class RemoteConfigManager {
    public static final Companion Companion = new Companion();
    private final RemoteConfigRepository remoteConfig;
    public RemoteConfigManager(RemoteConfigRepository remoteConfig) {
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        this.remoteConfig = remoteConfig;
    }

    public void fetchConfig() {
        // No result is kept from either call; each getter returns whatever value the repository
        // holds when it is called.
        remoteConfig.fetchAndActivate();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_values);
    }

    public String getSuggestedQuestions() {
        // Returned as one raw string; any splitting into separate questions is left to the caller.
        return remoteConfig.getString("suggestedQuestions");
    }

    public boolean isOnboardingVariant() {
        return remoteConfig.getBoolean("showOnboardingVariant");
    }

    public boolean isPaywallWithWeeklyTrial() {
        return remoteConfig.getBoolean("showPaywallWithWeeklyTrial");
    }

    /** Free messages a user gets every day. */
    public int getDailyQuota() {
        // The cast keeps only the low 32 bits, so a value of 4294967301 (2^32 + 5) becomes 5.
        return (int) remoteConfig.getLong("dailyQuota");
    }

    public int getMessagesPerRewardedAd() {
        return (int) remoteConfig.getLong("messagesPerRewardedAd");
    }

    public boolean isAdPreloadEnabled() {
        return remoteConfig.getBoolean("adPreloadEnabled");
    }

    /** Messages left before any count was stored, e.g. on a new install. */
    public int defaultRemainingMessages() {
        return (int) remoteConfig.getLong("defaultRemainingMessages");
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
