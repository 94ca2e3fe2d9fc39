package ch.knows.app

import android.app.Activity
import android.content.Intent
import ch.knows.app.KnowsTestSupport.app
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (not part of the test suite): starts the stand-in API, launches the manifest's
 * launcher activity under Robolectric, follows it to the screen it hands on to, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        println("stand-in knows API on ${KnowsTestSupport.server.baseUrl()}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // Follows activities that finish and start another, stopping at the first one that stays
        // open.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            KnowsTestSupport.idle()
            println("started ${type.simpleName}")
            // A finishing activity that starts nothing gives null and ends the loop.
            intent = if (activity.isFinishing) shadowOf(app).nextStartedActivity else null
        }
        println("first screen shows:")
        // Only visible texts, in layout order.
        KnowsTestSupport.visibleTexts(activity!!.window.decorView).forEach { println("  $it") }
    }
}
