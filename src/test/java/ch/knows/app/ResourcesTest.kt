/*
 * Checks resources without running any screen. Every generated binding class found next to
 * ActivityHomeBinding is inflated into a throwaway FrameLayout, and failures are collected rather
 * than stopping at the first. The home and onboarding navigation graphs are inflated with real
 * navigators. The test checks their start screens and that each class they name can be loaded.
 */
package ch.knows.app

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import ch.knows.app.databinding.ActivityHomeBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every layout inflates through its binding class, and the navigation graphs inflate with screens that exist. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    /**
     * The activity only provides a context, an inflater and a fragment manager. The app theme is
     * set so the layouts find the theme attributes they refer to.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        .apply { setTheme(R.style.AppTheme) }

    @Test
    fun everyBindingInflatesItsLayout() {
        // The class file of one binding locates the folder of all of them, which works when the
        // classes are files on disk.
        val folder = File(ActivityHomeBinding::class.java.getResource("ActivityHomeBinding.class")!!.toURI()).parentFile
        // Only names ending in Binding.class are kept, so nested classes such as Foo$1.class drop
        // out.
        val bindings = folder.list()!!.filter { it.endsWith("Binding.class") }
            .map { Class.forName("ch.knows.app.databinding." + it.removeSuffix(".class")) }
        val failed = bindings.filter { binding ->
            runCatching {
                // (inflater, parent, attach), or (inflater, parent) for a <merge> layout
                val inflate = binding.methods.filter { it.name == "inflate" }.maxBy { it.parameterCount }
                // copyOf trims the arguments to the method's count: [inflater, parent, true]
                // becomes [inflater, parent] for a two-parameter inflate.
                inflate.invoke(null, *arrayOf(activity.layoutInflater, FrameLayout(activity), true).copyOf(inflate.parameterCount))
            }.onFailure { it.printStackTrace() }.isFailure
        }
        // An empty list means every binding inflated; the printed stack traces show why any
        // failed.
        assertEquals(emptyList<Class<*>>(), failed)
        // Guards against the folder scan finding nothing, which would pass the check above with an
        // empty list.
        assertEquals(true, bindings.size > 100)
    }

    @Test
    fun navigationGraphsStartOnTheirFirstScreenAndNameExistingScreens() {
        val fragments = activity.supportFragmentManager
        // The provider needs a navigator for each destination type in the graphs; without one,
        // inflation fails on that element.
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(ActivityNavigator(activity))
            addNavigator(FragmentNavigator(activity, fragments, 1))
            addNavigator(DialogFragmentNavigator(activity, fragments))
        }
        // Flattens nested graphs recursively into class names; destinations of any other type add
        // none.
        fun classes(graph: NavGraph): List<String> = graph.flatMap { destination: NavDestination ->
            when (destination) {
                is NavGraph -> classes(destination)
                is FragmentNavigator.Destination -> listOf(destination.className)
                is DialogFragmentNavigator.Destination -> listOf(destination.className)
                is ActivityNavigator.Destination -> listOf(destination.component!!.className)
                else -> emptyList()
            }
        }
        val home = NavInflater(activity, provider).inflate(R.navigation.home_navigation)
        val onboarding = NavInflater(activity, provider).inflate(R.navigation.onboarding_navigation)
        // Compares both start destinations in one assertion.
        assertEquals(listOf(R.id.home_nav_discover, R.id.startFragment), listOf(home.startDestinationId, onboarding.startDestinationId))
        (classes(home) + classes(onboarding)).forEach { Class.forName(it) }
    }
}
