package com.cyradex.notifications

import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

@AndroidEntryPoint
class FirebaseNotificationsService : HiltFirebaseMessagingService() {

    companion object

    @Inject
    lateinit var notificationManager : NotificationHelper

    @Inject
    lateinit var fcmTokenService : ChatRepository

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        notificationManager.handleMessage(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is sent on a new coroutine so this callback returns at once; the log line
        // below runs before the send finishes.
        CoroutineScope(Dispatchers.Main).launch {
            fcmTokenService.registerToken(token)
        }
        Logger.log("New token generated $token")
    }
}
