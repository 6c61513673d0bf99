/*
 * Walks the More screen reached from the chat header. Feedback starts a mailto email whose text
 * includes the version 1.0.2, the privacy button opens the policy link, and the rate button starts
 * a chooser sharing the app link. The version label shows 1.0.2, and the back button returns to
 * chat. Each tap is followed by idle() and a read of the next started intent, so the checks follow
 * the order of the taps.
 */
package ai.chat.gpt.app.ui.more

import ai.chat.gpt.app.AppTest
import ai.chat.gpt.app.AppTestSupport
import ai.chat.gpt.app.R
import ai.chat.gpt.app.ui.chat.ChatFragment
import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreTest : AppTest() {

    @Test
    fun moreScreenContactsSharesShowsPolicyAndVersionThenGoesBack() {
        AppTestSupport.finishOnboarding()
        val chat = launchAt(ChatFragment::class.java)
        val activity = chat.requireActivity()
        chat.requireView().findViewById<View>(R.id.headerImage).performClick()
        AppTestSupport.waitFor { AppTestSupport.currentFragment(activity) is MoreFragment }
        val more = AppTestSupport.currentFragment(activity)!!.requireView()
        val app = shadowOf(activity)

        more.findViewById<View>(R.id.feedbackButton).performClick()
        idle()
        val email = app.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data!!.scheme)
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("1.0.2"))

        more.findViewById<View>(R.id.buttonPrivacyPolicy).performClick()
        idle()
        val browser = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(activity.getString(R.string.privacy_policy_link), browser.dataString)

        more.findViewById<View>(R.id.rateButton).performClick()
        idle()
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The two-argument getParcelableExtra needs API 33 or later on the Robolectric SDK in use;
        // it pulls out the wrapped share intent.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(activity.getString(R.string.app_link), shared.getStringExtra(Intent.EXTRA_TEXT))

        assertTrue(more.findViewById<TextView>(R.id.tvSettingsAppVersion).text.contains("1.0.2"))
        more.findViewById<View>(R.id.imageButton).performClick()
        AppTestSupport.waitFor { AppTestSupport.currentFragment(activity) is ChatFragment }
    }
}
