/*
 * Binds a home-screen widget's root view to a tap that opens MainActivity with a "deeplink" extra
 * of "widget", then pushes that layout to one widget id.
 */
package ai.chat.gpt.app;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import kotlin.jvm.internal.Intrinsics;

public final class AppWidgetUpdater {
    public static final void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("deeplink", "widget");
        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one matching
        // PendingIntent and replace its extras, while FLAG_IMMUTABLE stops the sender from
        // altering the intent.
        views.setOnClickPendingIntent(R.id.rootAskAi, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
