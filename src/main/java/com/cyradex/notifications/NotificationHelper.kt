/*
 * Turns push messages into system notifications on a single channel. handleMessage picks the kind:
 * a message whose data holds a non-empty url_redirect opens that link, and any other message opens
 * the main activity through a custom action. The channel is created in the constructor, before any
 * notification is posted to it.
 */
package com.cyradex.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage

class NotificationHelper(private val context: Context) {

    companion object {
        private const val CHANNEL_ID = "com.cyradex.appblocker.notifications"
        /**
         * Each kind has its own request code, so the two PendingIntents are not matched with each
         * other.
         */
        private const val NOTIFICATION_URL_REDIRECT_REQUEST_CODE = 123
        private const val NOTIFICATION_MAIN_ACTIVITY_REQUEST_CODE = 124
        /**
         * Each kind always posts under one fixed id, so a new notification replaces the previous
         * one of the same kind.
         */
        private const val NOTIFICATION_URL_REDIRECT_ID = 1
        private const val NOTIFICATION_MAIN_ACTIVITY_ID = 2
    }

    init {
        createChannel()
    }

    /**
     * Tapping the notification runs the given intent and dismisses the notification. The high
     * priority applies below Android 8, where channel importance is not used.
     */
    private fun buildNotification(title: String?, subtitle: String?, intent: PendingIntent): Notification {
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(subtitle)
            .setSmallIcon(NotificationIcons.iconResId)
            .setContentIntent(intent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()

        return notification
    }

    private fun createChannel() {
        // Channels exist only from API 26 (Android 8), so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "App updates",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            channel.description = "Important app updates."

            getNotificationManager().createNotificationChannel(channel)
        }
    }

    private fun getNotificationManager(): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun showNotification(notification: Notification, id: Int) {
        getNotificationManager().notify(id, notification)
    }

    private fun showUrlNotification(data: NotificationData) {
        // The not-null assertion expects fromDataPayload to fill redirectUrl whenever this path is
        // taken.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.redirectUrl!!))

        val pendingIntent = PendingIntent.getActivity(
            context,
            NOTIFICATION_URL_REDIRECT_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )


        // A missing title or subtitle ends the call without posting a notification.
        val title = data.title ?: return
        val subtitle = data.subtitle ?: return

        val n = buildNotification(
            title,
            subtitle,
            pendingIntent
        )

        showNotification(n, NOTIFICATION_URL_REDIRECT_ID)
    }

    private fun showMainActivityNotification(data: NotificationData) {
        val intent = Intent("ai.chat.gpt.app.OPEN_MAIN_ACTIVITY")
        val pendingIntent = PendingIntent.getActivity(
            context,
            NOTIFICATION_MAIN_ACTIVITY_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // Unlike the URL kind, a null title or subtitle is passed on as it is.
        val title = data.title
        val subtitle = data.subtitle
        val n = buildNotification(title, subtitle, pendingIntent)

        showNotification(n, NOTIFICATION_MAIN_ACTIVITY_ID)
    }

    fun handleMessage(message: RemoteMessage) {
        val urlRedirect = message.data["url_redirect"]
        return if (urlRedirect.isNullOrEmpty().not()) {
            showUrlNotification(data = message.fromDataPayload())
        } else {
            showMainActivityNotification(
                data = message.fromNotificationPayload(),
            )
        }
    }
}
