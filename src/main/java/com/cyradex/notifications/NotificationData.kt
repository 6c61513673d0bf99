/*
 * Turns a Firebase RemoteMessage into NotificationData, from either its data map or its
 * notification block; any missing key or block gives null.
 */
package com.cyradex.notifications

import com.google.firebase.messaging.RemoteMessage

data class NotificationData(
    val title: String?,
    val subtitle: String?,
    val redirectUrl: String?,
)

/** Data messages carry everything in the data map; "body" is accepted where "subtitle" is missing. */
fun RemoteMessage.fromDataPayload(): NotificationData =
    NotificationData(
        title = data["title"],
        subtitle = data["subtitle"] ?: data["body"],
        redirectUrl = data["url_redirect"],
    )

/**
 * A message without a notification block gives null for all three fields.
 */
fun RemoteMessage.fromNotificationPayload(): NotificationData =
    NotificationData(
        title = notification?.title,
        subtitle = notification?.body,
        redirectUrl = null,
    )
