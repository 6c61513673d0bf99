/*
 * Helpers shared by the app-level tests: a backend per test and its cleanup, preference access
 * from the test thread, activity launch, a wait that drives the looper, and readers of the current
 * fragment, the visible texts and the screen pixels. waitFor is the core of them. prefs, launchAt
 * and idle all loop the main looper through it, so the app's main-thread work keeps running while
 * the test thread waits.
 */
package ai.chat.gpt.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.ChatBackendServer
import com.google.firebase.FirebaseApp
import data.DataStorePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import java.io.File

/**
 * Runs the app as its users do: the backend stand-in on a free local port, the Application and
 * MainActivity from the manifest, and the main looper driven until the screen settles.
 */
object AppTestSupport {

    fun startBackend(dailyLimit: Int = 50, minIntervalMs: Long = 0): ChatBackendServer {
        // Port 0 leaves the choice of a free port to the system. The property is set here, before
        // the callers launch the app.
        val server = ChatBackendServer(0, dailyLimit, minIntervalMs)
        server.start()
        System.setProperty("ai.backend.url", server.baseUrl())
        val app = ApplicationProvider.getApplicationContext<AiAssistantApp>()
        // A fixed ANDROID_ID gives every run the same device id value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-under-test")
        return server
    }

    fun finishOnboarding() = prefs { setShowOnboarding(false) }

    /**
     * Reads or writes the app's preferences off the main thread while the main looper runs: a
     * write the app started there finishes on it, so blocking the main thread would stall it.
     */
    fun <T> prefs(block: suspend DataStorePrefs.() -> T): T {
        // A new DataStorePrefs is made on each call. Awaiting the result rethrows any exception
        // the block threw, and a block that runs past waitFor's 20 second default fails there
        // first.
        val prefs = DataStorePrefs(ApplicationProvider.getApplicationContext())
        val result = GlobalScope.async(Dispatchers.IO) { prefs.block() }
        waitFor { result.isCompleted }
        return runBlocking { result.await() }
    }

    fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        // setup drives the activity through create, start and resume until it is visible.
        controller.setup()
        return controller
    }

    /**
     * Drives the main looper until [condition] holds, moving its clock on as real time passes so
     * that delayed work runs too; background work runs on real threads.
     */
    fun waitFor(timeoutMs: Long = 20_000, describe: () -> String = { "" }, condition: () -> Boolean) {
        // Each round idles 20 ms of looper time, tests the condition, then sleeps 20 ms of real
        // time, so waitFor { true } is exactly one round. With the 20 000 ms default, the check
        // fails after at most about 1000 rounds with IllegalStateException carrying describe().
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms " + describe() }
            Thread.sleep(20)
        }
    }

    fun currentFragment(activity: Activity): Fragment? {
        // Only the first NavHostFragment among the activity's own fragments counts. Without one
        // the result is null; otherwise it is the host's current destination.
        val host = (activity as MainActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().firstOrNull() ?: return null
        return host.childFragmentManager.primaryNavigationFragment
    }

    fun visibleTexts(view: View): List<String> {
        // A view that is not VISIBLE drops its whole subtree. The rest is walked parent first in
        // child order, keeping only non-blank TextView texts.
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) } else emptyList()
        return own + children
    }

    fun writeScreen(activity: Activity, file: File) {
        val root = activity.window.decorView
        // createBitmap throws IllegalArgumentException while the decor view has zero size, so this
        // must run after layout. PNG ignores the quality value of 100.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun reset() {
        // Clears Firebase's app instances so the next test's application can initialize them anew.
        FirebaseApp.clearInstancesForTest()
        // Firebase Messaging keeps its token store for the process; each test has a new app.
        com.google.firebase.messaging.FirebaseMessaging::class.java.getDeclaredField("store")
            .apply { isAccessible = true }.set(null, null)
    }
}

/** Base of the tests that run the whole app: a fresh backend stand-in per test. */
abstract class AppTest {
    /**
     * Subclasses override these to start the backend with other limits. They are read in the
     * Before method, after construction.
     */
    protected open val dailyLimit = 50
    protected open val minIntervalMs = 0L
    protected lateinit var backend: ChatBackendServer

    @org.junit.Before
    fun startBackend() {
        backend = AppTestSupport.startBackend(dailyLimit, minIntervalMs)
    }

    @org.junit.After
    fun stopBackend() {
        backend.stop()
        AppTestSupport.reset()
    }

    protected fun <T : Fragment> launchAt(type: Class<T>, intent: Intent? = null): T {
        val activity = AppTestSupport.launch(intent).get()
        // Waits until the current destination has the requested type and is resumed, so tests act
        // on a running screen.
        AppTestSupport.waitFor { type.isInstance(AppTestSupport.currentFragment(activity)) &&
            AppTestSupport.currentFragment(activity)!!.isResumed }
        return type.cast(AppTestSupport.currentFragment(activity))!!
    }

    protected fun idle() = AppTestSupport.waitFor { true }
}
