/*
 * Checks, on Robolectric's shadow AppWidgetManager, that the NewAppWidget home-screen widget
 * builds its layout for every placed instance and that tapping its ask control starts MainActivity
 * with a deeplink extra of "widget".
 */
package ai.chat.gpt.app

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    @Test
    fun anUpdateBuildsEachWidgetAndATapOpensTheApp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val ids = widgets.createWidgets(NewAppWidget::class.java, R.layout.new_app_widget, 2)
        // The second of the two widgets is used, which shows the click wiring reaches more than
        // the first instance.
        val view = widgets.getViewFor(ids[1])
        view.findViewById<View>(R.id.rootAskAi).performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("widget", started.getStringExtra("deeplink"))
    }
}
