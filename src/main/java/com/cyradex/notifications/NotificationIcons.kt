/*
 * Holds the drawable resource id used as the notification icon.
 */
package com.cyradex.notifications

import ai.chat.gpt.app.R

object NotificationIcons {
    val iconResId: Int = R.drawable.ic_notification
}
