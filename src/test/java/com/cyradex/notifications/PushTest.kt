/*
 * Tests FirebaseNotificationsService under Robolectric by feeding messages straight into
 * onMessageReceived. The result is read from the shadow NotificationManager: the content
 * PendingIntent of the one posted notification shows what a tap would open. A data message with
 * url_redirect must open that link. A notification message must open the app. A link with no text
 * must post nothing. A new token must reach the backend.
 */
package com.cyradex.notifications

import ai.chat.gpt.app.AppTest
import ai.chat.gpt.app.AppTestSupport
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    private fun receive(message: RemoteMessage) {
        Robolectric.setupService(FirebaseNotificationsService::class.java).onMessageReceived(message)
        AppTestSupport.waitFor { true }
    }

    /**
     * single() fails unless exactly one notification was posted. savedIntent is the Intent the
     * PendingIntent was built from.
     */
    private fun tapIntent(): Intent = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent

    @Test
    fun aMessageWithAUrlPostsANotificationThatOpensIt() {
        receive(RemoteMessage.Builder("app").addData("title", "News").addData("subtitle", "A new model is here")
            .addData("url_redirect", "https://example.org/news").build())
        assertEquals(Intent.ACTION_VIEW, tapIntent().action)
        assertEquals("https://example.org/news", tapIntent().dataString)
    }

    @Test
    fun aNotificationMessageOpensTheApp() {
        // The gcm.notification keys in a raw Bundle make this a notification message. The Builder
        // used in the other tests only adds data entries.
        receive(RemoteMessage(Bundle().apply {
            putString("gcm.notification.title", "Hello")
            putString("gcm.notification.body", "Ask me anything today")
        }))
        assertEquals("ai.chat.gpt.app.OPEN_MAIN_ACTIVITY", tapIntent().action)
    }

    @Test
    fun aUrlMessageWithoutTextPostsNothing() {
        // Only the link is set, with no title or subtitle, and the test expects no notification at
        // all.
        receive(RemoteMessage.Builder("app").addData("url_redirect", "https://example.org/news").build())
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun aNewTokenIsHandedToTheBackend() {
        Robolectric.setupService(FirebaseNotificationsService::class.java).onNewToken("token-42")
        // The check runs inside waitFor rather than as an assertion right after onNewToken. The
        // test only needs the backend to list this exact token by the end of the wait.
        AppTestSupport.waitFor { backend.receivedTokens().contains("token-42") }
    }
}
