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
        // Below API 24 only the single Configuration.locale exists.
        if (Build.VERSION.SDK_INT < 24) {
            locale = applicationContext.getResources().getConfiguration().locale;
            Intrinsics.checkNotNullExpressionValue(locale, "{\n            applicatio\u2026guration.locale\n        }");
        } else {
            // From API 24 the configuration holds a ranked locale list. Index 0 is the user's top
            // preference.
            locale = applicationContext.getResources().getConfiguration().getLocales().get(0);
            Intrinsics.checkNotNullExpressionValue(locale, "{\n            applicatio\u2026.locales.get(0)\n        }");
        }
        return locale;
    }

    public String getString(int i) {
        String string = applicationContext.getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "applicationContext.getString(resId)");
        return string;
    }

    /**
     * arg fills the first format placeholder, so the resource must declare one, e.g. "%1$s".
     */
    public String getStringWithArg(int i, String arg) {
        Intrinsics.checkNotNullParameter(arg, "arg");
        String string = applicationContext.getString(i, arg);
        Intrinsics.checkNotNullExpressionValue(string, "applicationContext.getString(resId, arg)");
        return string;
    }

    /**
     * arg1 fills the first placeholder and arg2 the second, e.g. "%1$s of %2$s".
     */
    public String getStringWithArgs(int i, String arg1, String arg2) {
        Intrinsics.checkNotNullParameter(arg1, "arg1");
        Intrinsics.checkNotNullParameter(arg2, "arg2");
        String string = applicationContext.getString(i, arg1, arg2);
        Intrinsics.checkNotNullExpressionValue(string, "applicationContext.getString(resId, arg1, arg2)");
        return string;
    }

    /**
     * count picks the plural form and also fills its "%d".
     */
    public String getQuantityString(int i, int count) {
        return applicationContext.getResources().getQuantityString(i, count, count);
    }
}
