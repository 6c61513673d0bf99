/*
 * Turns system properties into app state before the launch, then reports what the settled screen
 * shows.
 */
package ai.chat.gpt.app

import android.content.Intent
import android.os.Looper
import org.junit.After
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): `mvn -q test -Dtest=AppLauncher` with optional -Dlaunch.onboarded=true
 * or -Dlaunch.url_redirect=URL. Starts the backend stand-in, launches MainActivity from the
 * manifest, prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
class AppLauncher {
    /**
     * Started when the instance is made, before the test method runs, so the backend is up before
     * the launch.
     */
    private val backend = AppTestSupport.startBackend()

    @After
    fun stop() {
        backend.stop()
        AppTestSupport.reset()
    }

    @Test
    fun launch() {
        if (System.getProperty("launch.onboarded") == "true") AppTestSupport.finishOnboarding()
        // Without the property the intent is null and the activity is built with no extras.
        val intent = System.getProperty("launch.url_redirect")?.let {
            Intent(Intent.ACTION_MAIN).setClassName("ai.chat.gpt.app", MainActivity::class.java.name)
                .putExtra("url_redirect", it)
        }
        val activity = AppTestSupport.launch(intent).get()
        AppTestSupport.waitFor { AppTestSupport.currentFragment(activity)?.view != null }
        // Lets background work land and the screen's animations run to their end.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println("Screen: " + AppTestSupport.currentFragment(activity)?.javaClass?.simpleName)
        // This shows, for example, the view intent that a redirect URL leads to; if no activity
        // was started, nothing is printed.
        shadowOf(activity).nextStartedActivity?.let { println("Started: ${it.action} ${it.dataString}") }
        AppTestSupport.visibleTexts(activity.window.decorView).forEach { println("  text: $it") }
        // The qualifiers make the screen 480 by 800 dp at mdpi, one pixel per dp, and native
        // graphics mode draws real pixels into the file.
        val file = File("target/screen.png")
        AppTestSupport.writeScreen(activity, file)
        println("Wrote " + file.absolutePath)
    }
}
