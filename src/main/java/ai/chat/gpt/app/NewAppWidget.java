/*
 * Home-screen widget provider whose enable and disable callbacks only write a log line, while each
 * update pass hands every widget id to AppWidgetUpdater.updateAppWidget.
 */
package ai.chat.gpt.app;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class NewAppWidget extends AppWidgetProvider {


    @Override
    public void onDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Logs the same "Enabling widget" prefix as onEnabled, so only the suffix tells the two
        // callbacks apart in the log.
        Logger.INSTANCE.log("Enabling widget - ondisabled");
    }

    @Override
    public void onEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Logger.INSTANCE.log("Enabling widget - onEnabled");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // Ids are updated one at a time in array order; an empty array makes no calls.
        int length = appWidgetIds.length;
        for (int i = 0; i < length; i++) {
            AppWidgetUpdater.updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }
}
