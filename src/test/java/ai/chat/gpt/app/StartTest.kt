/*
 * Starts the whole app with a backend per test. It checks where the app opens, that WorkManager
 * uses the app's worker factory, and that a url_redirect extra opens its URL.
 */
package ai.chat.gpt.app

import ai.chat.gpt.app.ui.chat.ChatFragment
import ai.chat.gpt.app.ui.onboarding.OnboardingParentFragment
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertSame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun freshInstallOpensOnboarding() {
        // launchAt fails by timeout if the screen never appears, so reaching it is the whole test.
        launchAt(OnboardingParentFragment::class.java)
    }

    @Test
    fun finishedOnboardingOpensChat() {
        AppTestSupport.finishOnboarding()
        launchAt(ChatFragment::class.java)
    }

    @Test
    fun workManagerUsesTheAppsWorkerFactory() {
        val app = ApplicationProvider.getApplicationContext<AiAssistantApp>()
        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        // assertSame requires the very same factory object, not merely an equal one.
        assertSame(app.workerFactory, workManager.configuration.workerFactory)
    }

    @Test
    fun redirectExtraOpensTheUrl() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("url_redirect", "https://example.org/news")
        // Even with the extra, the fresh install lands on onboarding, while the URL is opened
        // through a separate view intent.
        val fragment = launchAt(OnboardingParentFragment::class.java, intent)
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/news", started.dataString)
    }
}
