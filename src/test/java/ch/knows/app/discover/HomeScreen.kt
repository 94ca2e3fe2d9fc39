/*
 * Drives HomeActivity under Robolectric for tests. start builds and sets up the activity and wraps
 * it. The instance then finds the current destination through the NavHostFragment under
 * R.id.home_host_fragment, and view lookups reach only that destination's views. Each click, tab
 * switch and popup pick ends with KnowsTestSupport.idle or idleFor, so callers read the screen
 * after that returns. The companion's offer creates an offer for a user through OfferApi on the
 * test server and returns the ListOffer from the response.
 */
package ch.knows.app.discover

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ch.knows.app.KnowsTestSupport
import ch.knows.app.R
import ch.knows.app.content.home.HomeActivity
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.offer.Budget
import ch.knows.app.data.api.offer.CreatePayload
import ch.knows.app.data.api.offer.Execution
import ch.knows.app.data.api.offer.ListOffer
import ch.knows.app.data.api.offer.OfferApi
import ch.knows.app.data.model.AppUser
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import java.util.UUID

/** The app as a signed-in user sees it (HomeActivity with its tabs), and offers put on the stand-in API. */
class HomeScreen(val activity: HomeActivity) {

    /**
     * Looked up again on every read and never cached, so it follows whichever NavHostFragment is
     * present at that moment; the cast throws if the id holds nothing or another fragment type.
     */
    val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.home_host_fragment) as NavHostFragment).navController

    /** the fragment of the current destination */
    val fragment: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.home_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Searches only the current destination's view tree, so the toolbar and bottom navigation are
     * out of reach; requireView throws while the fragment has no view, and the type T is not
     * checked here.
     */
    fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        KnowsTestSupport.idle()
    }

    /** Clicks the item [itemId] of the popup menu that is open (androidx PopupMenu, shown in a window of its own). */
    fun clickPopupMenuItem(itemId: Int) {
        KnowsTestSupport.idle()
        // The popup lives in its own window, outside the activity's hierarchy, so the root views
        // of all windows are read by reflection from WindowManagerGlobal's private mViews list.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val roots = field.get(global) as List<View>
        fun list(v: View): ListView? = v as? ListView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        // The list is reversed so that the windows added last are searched first. firstNotNullOf
        // throws when no window holds a ListView.
        val menu = roots.reversed().firstNotNullOf { list(it) }
        // Matches the menu item by id rather than by position; first throws when no item has
        // itemId.
        val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == itemId }
        menu.performItemClick(null, position, position.toLong())
        KnowsTestSupport.idle()
    }

    /** a bottom navigation tab */
    fun tab(id: Int) {
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.home_bottomnav).selectedItemId = id
        KnowsTestSupport.idleFor(1000)
    }

    /** the profile tab, then its [buttons] one after the other */
    fun fromProfile(vararg buttons: Int) {
        // Each button is looked up in the destination that the previous click led to, so the ids
        // must follow the path that the clicks take.
        tab(R.id.home_nav_profil)
        for (button in buttons) click(button)
    }

    companion object {
        fun start(): HomeScreen {
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            KnowsTestSupport.idle()
            return HomeScreen(activity)
        }

        /** Publishes (or keeps as a draft) an offer of [user] through the API. */
        fun offer(
            user: AppUser, title: String, category: Int = 11, price: Int = 100, online: Boolean = true,
            address: ch.knows.app.data.api.offer.Address? = null, date: String? = null, publish: Boolean = true
        ): ListOffer {
            val api = ApiService.getServiceClient(OfferApi::class.java, KnowsTestSupport.server.baseUrl() + "/")
            // A fresh UUID per call keeps two offers with the same title apart in that field. A
            // null date gives Execution(0), otherwise Execution(2, date, ""). online maps to 1 or
            // 0, and publish false sends 0.
            val payload = CreatePayload(
                UUID.randomUUID().toString(), category, title, "Eine Beschreibung, die lang genug für einen Auftrag ist.",
                Budget(2, fix = price.toDouble()), listOf(), if (date == null) Execution(0) else Execution(2, date, ""),
                if (online) 1 else 0, address, if (publish) 1 else 0, listOf(), null
            )
            // Blocks on the suspend call. body() is null for a failed response, so a rejected
            // payload ends in a NullPointerException here and no offer is returned.
            return runBlocking { api.create(ApiService.defaultHeaders(bearerToken = user.bearerToken), payload).body()!!.offer!! }
        }
    }
}
