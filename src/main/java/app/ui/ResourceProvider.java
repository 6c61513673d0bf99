/*
 * Wraps the application Context so callers can get the current locale and resource strings without
 * holding a Context themselves. The locale is read from the resource configuration, with a branch
 * for the older API. The string methods pass their arguments to Context.getString or
 * getQuantityString. The non-null checks make a null argument fail at once with an exception
 * instead of being formatted.
 */
package app.ui;

import android.content.Context;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class ResourceProvider {
    private final Context applicationContext;
    public ResourceProvider(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        this.applicationContext = applicationContext;
    }

    public Locale getLocale() {
        Locale locale;
        // Below API 24 only the single Configuration.locale exists; from API 24 the locale list is
        // used and entry 0 is the user's first choice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            locale = applicationContext.getResources().getConfiguration().locale;
            Intrinsics.checkNotNullExpressionValue(locale, "{\n            applicatio\u2026guration.locale\n        }");
        } else {
            locale = applicationContext.getResources().getConfiguration().getLocales().get(0);
            Intrinsics.checkNotNullExpressionValue(locale, "{\n            applicatio\u2026.locales.get(0)\n        }");
        }
        return locale;
    }

    public String getString(int resId) {
        return applicationContext.getString(resId);
    }

    public String getStringWithArg(int resId, String arg) {
        Intrinsics.checkNotNullParameter(arg, "arg");
        // arg fills the string's first format specifier, e.g. "Hello, %1$s" with "Ann" gives
        // "Hello, Ann".
        return applicationContext.getString(resId, arg);
    }

    public String getStringWithArgs(int resId, String arg1, String arg2) {
        Intrinsics.checkNotNullParameter(arg1, "arg1");
        Intrinsics.checkNotNullParameter(arg2, "arg2");
        return applicationContext.getString(resId, arg1, arg2);
    }

    /**
     * count picks the plural form and also fills its "%d".
     */
    public String getQuantityString(int resId, int count) {
        // Example in English: count 1 picks the "one" form and count 3 picks "other", so a "%d
        // messages" entry reads "3 messages".
        return applicationContext.getResources().getQuantityString(resId, count, count);
    }
}
