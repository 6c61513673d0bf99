/*
 * Checks under Robolectric how the app handles the Firebase Messaging token when onboarding
 * starts: with none saved in the app's preferences, it stores the token Firebase Messaging hands
 * out, and with one already saved, it leaves that one alone. Each test first saves an app token or
 * skips that step, then seeds Firebase Messaging's own store through registeredWithPlayServices,
 * and only then launches the onboarding screen. Afterwards it reads the saved value back through
 * storedToken.
 */
package ai.chat.gpt.app

import ai.chat.gpt.app.ui.onboarding.OnboardingParentFragment
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenTest : AppTest() {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Reads the first value the preferences' token flow emits, inside AppTestSupport.prefs.
     */
    private fun storedToken() = AppTestSupport.prefs { fcmTokenFlow().first() }

    /** Play services have registered this install before: Firebase Messaging holds its token. */
    private fun registeredWithPlayServices(token: String) {
        // Firebase Messaging keeps one token store per process; point it at this test's app.
        FirebaseMessaging::class.java.getDeclaredField("store").apply { isAccessible = true }
            .set(null, Class.forName("com.google.firebase.messaging.Store").getConstructor(Context::class.java).apply { isAccessible = true }.newInstance(context))
        // The store field is static, so it is replaced with one built on this test's context
        // before seeding; the entry written next holds the token, the installed version code read
        // here and the current time in milliseconds.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|000000000000|*", """{"token":"$token","appVersion":"$version","timestamp":${System.currentTimeMillis()}}""")
            .commit()
    }

    @Test
    fun withNoStoredTokenTheAppObtainsAndStoresOne() {
        registeredWithPlayServices("fcm-token-1")
        launchAt(OnboardingParentFragment::class.java)
        AppTestSupport.waitFor(describe = { "stored: " + storedToken() }) { storedToken() == "fcm-token-1" }
    }

    @Test
    fun aStoredTokenIsKept() {
        AppTestSupport.prefs { saveFcmToken("fcm-token-0") }
        registeredWithPlayServices("fcm-token-1")
        launchAt(OnboardingParentFragment::class.java)
        // Gives the launch time to act before the check, so a replacement of the saved token would
        // be caught; waitFor is then called with a condition that is already true.
        Thread.sleep(300)
        AppTestSupport.waitFor { true }
        assertEquals("fcm-token-0", storedToken())
    }
}
