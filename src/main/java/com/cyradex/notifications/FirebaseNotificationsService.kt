/*
 * Receives push messages and new tokens. Each message goes to NotificationHelper to be shown, and
 * each new token is logged and sent to the chat repository on a main-thread coroutine.
 */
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

    @Inject
    lateinit var notificationHelper : NotificationHelper

    @Inject
    lateinit var chatRepository : ChatRepository

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        notificationHelper.handleMessage(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // registerToken suspends, so it runs in a new coroutine scope, and the log line below can
        // run before it finishes.
        CoroutineScope(Dispatchers.Main).launch {
            chatRepository.registerToken(token)
        }
        Logger.log("New token generated $token")
    }
}
