/*
 * Robolectric tests of the discover list and its filter. setUp empties the server and signs in one
 * user, who creates all offers through HomeScreen.offer before the home screen starts. Each check
 * reads the offer titles from the list adapter's data and compares them in order with an expected
 * list; without filters, newer offers come first. Filters are set on the FilterFragment that the
 * menu opens and only reach the search once its save button is pressed. The keyword search goes
 * through the toolbar's SearchView instead.
 */
package ch.knows.app.discover

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import ch.knows.app.KnowsTestSupport
import ch.knows.app.KnowsTestSupport.waitUntil
import ch.knows.app.R
import ch.knows.app.content.dialog.LocationSearchDialogFragment
import ch.knows.app.content.discover.DiscoverAdapter
import ch.knows.app.content.discover.FilterFragment
import ch.knows.app.content.offer.OfferFragmentArgs
import ch.knows.app.data.api.offer.Address
import ch.knows.app.data.model.AppUser
import ch.knows.app.data.model.Location
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    /**
     * Set anew by setUp before each test.
     */
    private lateinit var user: AppUser

    @Before
    fun setUp() {
        // Resetting before signIn keeps offers of earlier tests out of the lists, which each test
        // compares in full.
        KnowsTestSupport.server.reset()
        user = KnowsTestSupport.signIn()
    }

    /**
     * Titles come from the adapter's snapshot, so loaded items count even when no row view exists
     * for them.
     */
    private fun HomeScreen.adapter() = view<RecyclerView>(R.id.discover_recycler).adapter as DiscoverAdapter

    private fun HomeScreen.titles() = adapter().snapshot().items.map { it.title }

    /** Waits until the discover list shows [expected] (titles in order). */
    private fun HomeScreen.shows(expected: List<String>) {
        // runCatching swallows the wait's timeout so the assertEquals below fails with both lists
        // shown instead.
        runCatching { waitUntil { titles() == expected } }
        assertEquals(expected, titles())
    }

    private fun HomeScreen.openFilter(): FilterFragment {
        // The menu item is clicked through the activity's shadow; the filter then lives as a child
        // fragment under the tag "FilterFragment", and the cast fails if it is missing.
        shadowOf(activity).clickMenuItem(R.id.discover_menu_filter)
        KnowsTestSupport.idle()
        return fragment.childFragmentManager.findFragmentByTag("FilterFragment") as FilterFragment
    }

    private fun FilterFragment.save() {
        requireView().findViewById<android.view.View>(R.id.filter_save_btn).performClick()
        KnowsTestSupport.idle()
    }

    @Test
    fun browsesTwoPagesAndOpensAnOffer() {
        for (i in 1..12) HomeScreen.offer(user, "Auftrag Nummer $i im Garten")
        val home = HomeScreen.start()

        // Passes only once the whole list holds all twelve titles, newest first (12 down to 1), so
        // all of them must have loaded.
        home.shows((12 downTo 1).map { "Auftrag Nummer $it im Garten" })

        // The title check reads adapter data, so this waits for a laid-out row before clicking;
        // row 0 is offer 12.
        waitUntil { home.view<RecyclerView>(R.id.discover_recycler).childCount > 0 }
        home.view<RecyclerView>(R.id.discover_recycler).getChildAt(0).performClick()
        KnowsTestSupport.idle()
        assertEquals(R.id.offer, home.nav.currentDestination?.id)
        assertEquals("Auftrag Nummer 12 im Garten", OfferFragmentArgs.fromBundle(home.fragment.requireArguments()).offerMeta.title)
    }

    @Test
    fun keywordSearchAndCollapsingIt() {
        HomeScreen.offer(user, "Hecke schneiden im Garten")
        HomeScreen.offer(user, "Laptop neu aufsetzen")
        val home = HomeScreen.start()
        home.shows(listOf("Laptop neu aufsetzen", "Hecke schneiden im Garten"))

        val item = home.activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.discover_menu_search)
        item.expandActionView()
        val searchView = item.actionView as SearchView
        // The query is set without submitting; the IME search action on the search text field then
        // submits it. Lowercase "laptop" finding "Laptop" shows the match ignores case.
        searchView.setQuery("laptop", false)
        searchView.findViewById<EditText>(R.id.search_src_text).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        home.shows(listOf("Laptop neu aufsetzen"))

        // Collapsing the search view drops the keyword, and both offers return.
        item.collapseActionView()
        home.shows(listOf("Laptop neu aufsetzen", "Hecke schneiden im Garten"))
    }

    @Test
    fun categoryPriceAndSortReachTheSearch() {
        HomeScreen.offer(user, "Wand streichen im Flur", category = 11, price = 400)
        HomeScreen.offer(user, "Drucker einrichten bitte", category = 31, price = 100)
        // Worked case: with one category chosen and prices 300–500, of the three category-31
        // offers only 450 fits (100 and 800 fall outside), and the 400 offer of category 11 is
        // dropped by the category.
        HomeScreen.offer(user, "Webseite überarbeiten", category = 31, price = 450)
        HomeScreen.offer(user, "Server aufsetzen Linux", category = 31, price = 800)
        val home = HomeScreen.start()
        home.shows(listOf("Server aufsetzen Linux", "Webseite überarbeiten", "Drucker einrichten bitte", "Wand streichen im Flur"))

        val filter = home.openFilter()
        // The add button is clicked again on each poll until the category dialog shows.
        waitUntil {
            filter.requireView().findViewById<android.view.View>(R.id.filter_category_btn_add).performClick()
            ShadowDialog.getLatestDialog() is AlertDialog
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Finds the item by its shown text; first() throws if "IT & web" is missing.
        // performItemClick with a null view still checks that item before OK.
        val it = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it).toString() == "IT & web" }
        dialog.listView.performItemClick(null, it, it.toLong())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        KnowsTestSupport.idle()
        // Exactly one chip, the chosen category, must show.
        assertEquals(listOf("IT & web"), KnowsTestSupport.visibleTexts(filter.requireView().findViewById(R.id.filter_category_chips)))
        filter.requireView().findViewById<EditText>(R.id.filter_price_et_min).setText("300")
        filter.requireView().findViewById<EditText>(R.id.filter_price_et_max).setText("500")
        filter.save()
        home.shows(listOf("Webseite überarbeiten"))

        // the filter screen shows the chosen filter again; without prices, ascending by publication
        val again = home.openFilter()
        val min = again.requireView().findViewById<EditText>(R.id.filter_price_et_min)
        assertEquals("300", min.text.toString())
        min.requestFocus() // a price typed while its field has focus stays when the sort changes
        min.setText("")
        // The category stays chosen, so the three category-31 offers return, now oldest first:
        // 100, then 450, then 800.
        again.requireView().findViewById<android.view.View>(R.id.sortSelectionButton).performClick()
        KnowsTestSupport.idle()
        again.requireView().findViewById<EditText>(R.id.filter_price_et_max).setText("")
        again.save()
        home.shows(listOf("Drucker einrichten bitte", "Webseite überarbeiten", "Server aufsetzen Linux"))
    }

    @Test
    fun placeRadiusOnlineAndDatesReachTheSearchAndResetClearsThem() {
        HomeScreen.offer(user, "Online Nachhilfe Mathe", date = "2030-05-10")
        HomeScreen.offer(user, "Umzug in Bern Zentrum", online = false, address = Address("Bundesplatz 3", "3011", "Bern", 46.947, 7.444))
        HomeScreen.offer(user, "Umzug in Zürich Altstadt", online = false, address = Address("Limmatquai 1", "8001", "Zürich", 47.371, 8.543))
        HomeScreen.offer(user, "Online Übersetzung Text", date = "2030-09-01")
        val home = HomeScreen.start()
        val all = listOf("Online Übersetzung Text", "Umzug in Zürich Altstadt", "Umzug in Bern Zentrum", "Online Nachhilfe Mathe")
        // Without filters, the four appear newest first.
        home.shows(all)

        // place (the location the Places dialog returns) and radius
        val filter = home.openFilter()
        filter.requireView().findViewById<android.view.View>(R.id.filter_et_location).performClick()
        KnowsTestSupport.idle()
        val places = filter.childFragmentManager.findFragmentByTag("LocationSearchDialogFragment") as LocationSearchDialogFragment
        // The place dialog's listener is called directly with a CITY result for Thun, so no place
        // search runs; the dialog is then dismissed by hand.
        places.listener!!.onDialogResult(
            LocationSearchDialogFragment.Result(LocationSearchDialogFragment.ResultType.CITY, "Thun", Location("Thun", 46.758, 7.628))
        )
        places.dismiss()
        val seekBar = filter.requireView().findViewById<SeekBar>(R.id.filter_range_seekbar)
        // Drives the seek bar's listener through its shadow, with fromUser true.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 40, true)
        KnowsTestSupport.idle()
        assertEquals("Thun", filter.requireView().findViewById<EditText>(R.id.filter_et_location).text.toString())
        filter.save()
        // With Thun and progress 40 only the Bern offer remains; the Zürich offer and both online
        // offers are left out.
        home.shows(listOf("Umzug in Bern Zentrum"))

        // online, and a date from which the task is due
        val online = home.openFilter()
        // Switch on plus a from-date of 06/01/2030 (MM/dd/yyyy): the offer due 2030-05-10 falls
        // before it, the one due 2030-09-01 after, so only the latter remains.
        online.requireView().findViewById<SwitchCompat>(R.id.filter_onlocation_switch).isChecked = true
        online.requireView().findViewById<android.view.View>(R.id.filter_date_picker_min).performClick()
        KnowsTestSupport.idle()
        pickDate(online.childFragmentManager.findFragmentByTag("dateSelector") as MaterialDatePicker<*>, "06/01/2030")
        online.save()
        home.shows(listOf("Online Übersetzung Text"))

        val reset = home.openFilter()
        // The reset action runs through the filter toolbar's menu; it must clear the date field,
        // and after saving all four offers return in their original order.
        reset.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.filter_menu_reset, 0)
        KnowsTestSupport.idle()
        assertEquals("", reset.requireView().findViewById<EditText>(R.id.filter_date_picker_min).text.toString())
        reset.save()
        home.shows(all)
    }

    /** Types [date] (MM/dd/yyyy) into the picker's text input mode and confirms it. */
    private fun pickDate(picker: MaterialDatePicker<*>, date: String) {
        // The date picker shows in its own dialog, so its views are found from that dialog's
        // window, not the fragment. The header toggle switches it to text input before the date is
        // typed and confirmed.
        val root = picker.requireDialog().window!!.decorView
        root.findViewById<android.view.View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        KnowsTestSupport.idle()
        val input = root.findViewById<com.google.android.material.textfield.TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date)
        input.editText!!.setText(date)
        KnowsTestSupport.idle()
        root.findViewById<android.view.View>(com.google.android.material.R.id.confirm_button).performClick()
        KnowsTestSupport.idle()
    }
}
