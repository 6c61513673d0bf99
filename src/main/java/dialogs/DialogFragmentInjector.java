package dialogs;

import data.DataStorePrefs;
import tracking.AnalyticsTracker;

public final class DialogFragmentInjector {
    public static void injectAnalyticsTracker(DialogFragmentBase instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectPrefs(DialogFragmentBase instance, DataStorePrefs prefs) {
        instance.prefs = prefs;
    }
}
