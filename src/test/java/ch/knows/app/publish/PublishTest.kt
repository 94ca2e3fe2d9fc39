/*
 * Robolectric tests of the offer wizard AddOfferActivity: publishing a new offer, saving a draft,
 * editing, posting a removed offer again, per-step validation and cancelling. The Wizard helper
 * takes the intent that the home activity started for a result, builds the wizard activity from
 * it, and drives its ViewPager pages (0 category, 1 description, 2 location, 3 preview) with
 * clicks, typing and dialog picks. Outcomes are checked in three places: dialog texts, the string
 * stored under RESULT_KEY in the result intent, and the user's offers fetched from the server
 * through OfferApi with their bearer token.
 */
package ch.knows.app.publish

import android.app.Activity
import android.net.Uri
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ch.knows.app.KnowsTestSupport
import ch.knows.app.KnowsTestSupport.server
import ch.knows.app.KnowsTestSupport.waitUntil
import ch.knows.app.type
import ch.knows.app.R
import ch.knows.app.booking.Deals
import ch.knows.app.booking.Deals.dialog
import ch.knows.app.booking.Deals.open
import ch.knows.app.booking.Deals.pick
import ch.knows.app.booking.Deals.press
import ch.knows.app.booking.Deals.texts
import ch.knows.app.content.offer.AddOfferActivity
import ch.knows.app.content.offer.AddOfferActivityResultContract
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.offer.ListOffer
import ch.knows.app.data.api.offer.OfferApi
import ch.knows.app.data.model.AppUser
import ch.knows.app.data.model.LocalAttachment
import ch.knows.app.databinding.FragmentAddofferStep2Binding
import ch.knows.app.databinding.FragmentAddofferStep3Binding
import ch.knows.app.discover.HomeScreen
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

@RunWith(RobolectricTestRunner::class)
class PublishTest {

    /** AddOfferActivity as HomeActivity or the offer screen started it. */
    private class Wizard(val home: HomeScreen) {
        /**
         * nextStartedActivityForResult consumes the recorded intent, so a Wizard must be built
         * right after the home activity has started the wizard and before anything else is
         * started.
         */
        val started: ShadowActivity.IntentForResult = shadowOf(home.activity).nextStartedActivityForResult
        /**
         * Robolectric builds the wizard from that same intent, so its extras, such as the edit
         * mode, reach the activity.
         */
        val activity: AddOfferActivity = Robolectric.buildActivity(AddOfferActivity::class.java, started.intent).setup().get()
        /**
         * A getter, so every access reads the button from the current binding.
         */
        val next get() = activity.binding.nextButton

        init {
            KnowsTestSupport.idle()
        }

        companion object {
            /** the wizard that the publish tab starts */
            fun fromPublishTab() = Wizard(HomeScreen.start().apply { tab(R.id.home_nav_publish_fragment) })
        }

        fun page(nr: Int): Fragment {
            // "f" plus the position is the tag FragmentStateAdapter gives a page fragment under
            // default item ids; pages are created lazily, so the wait covers a page that has only
            // just been scrolled to.
            waitUntil { activity.supportFragmentManager.findFragmentByTag("f$nr")?.view != null }
            return activity.supportFragmentManager.findFragmentByTag("f$nr")!!
        }

        fun step2() = FragmentAddofferStep2Binding.bind(page(1).requireView())
        fun step3() = FragmentAddofferStep3Binding.bind(page(2).requireView())

        fun gotoNext(expectedPage: Int) {
            // Asserting enabled first means a click on a disabled button fails here rather than as
            // a confusing wrong page.
            assertTrue(next.isEnabled)
            next.performClick()
            KnowsTestSupport.idle()
            assertEquals(expectedPage, activity.binding.stepsViewPager.currentItem)
        }

        fun pickCategory(title: String) {
            val list = page(0).requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)
            waitUntil { Deals.find(list, title) != null }
            var row: View = Deals.find(list, title)!!
            // The matched title view sits inside the row layout; climbing parents until the
            // RecyclerView's direct child reaches the row that holds the clickable card.
            while (row.parent !== list) row = row.parent as View
            row.findViewById<View>(R.id.category_item_card).performClick()
            KnowsTestSupport.idle()
        }

        fun describe(title: String, price: String) {
            val ui = step2()
            ui.titleTextInput.type(title)
            ui.descriptionTextInput.type("Bitte zwei Wände und die Tür streichen, Farbe ist vorhanden.")
            ui.selectBudgetTypeButton.performClick()
            // Budget option 2 is the one after which the fixed-price field is filled; option 1
            // gives the min/max fields instead.
            dialog().pick(2)
            ui.fixPriceTextInput.type(price)
        }

        fun chooseOnline() {
            step3().selectLocationTypeButton.performClick()
            // Picks the first location type option; these tests rely on it needing no address.
            dialog().pick(0)
        }

        /**
         * Null when the activity has set no result.
         */
        fun result(): String? = shadowOf(activity).resultIntent?.getStringExtra(AddOfferActivityResultContract.RESULT_KEY)
    }

    /**
     * The user's own offers straight from the server; body()!! fails the test on an error
     * response.
     */
    private fun mine(user: AppUser): List<ListOffer> = runBlocking {
        ApiService.getServiceClient(OfferApi::class.java, server.baseUrl() + "/")
            .mine(ApiService.defaultHeaders(bearerToken = user.bearerToken)).body()!!.offers
    }

    @Test
    fun publishesANewOfferThroughAllStepsAndItIsFoundThen() {
        val user = KnowsTestSupport.signIn()
        val wizard = Wizard.fromPublishTab()
        // Next stays disabled until a category is chosen.
        assertFalse(wizard.next.isEnabled)

        wizard.pickCategory("Crafts & renovation")
        wizard.gotoNext(1)
        wizard.describe("Gartenhaus neu streichen", "250")
        val tags = wizard.step2().tagsTextInput.editText!!
        tags.setText("Farbe")
        // The tag is committed by the keyboard's done action, which adds one chip.
        tags.onEditorAction(EditorInfo.IME_ACTION_DONE)
        KnowsTestSupport.idle()
        assertEquals(1, wizard.step2().tagChipGroup.childCount)
        // A minimal PDF written to the cache dir; its real file length is passed as the attachment
        // size.
        val plan = java.io.File(wizard.activity.cacheDir, "plan.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        // what the AttachmentSelector hands on once a document is picked
        wizard.activity.viewModel.addAsset(LocalAttachment.create(Uri.fromFile(plan), "application/pdf", "plan.pdf", plan.length()))
        // Next stays disabled while the attachment uploads, so it turning enabled marks the upload
        // as done.
        waitUntil { wizard.next.isEnabled } // uploaded
        assertEquals(1, wizard.step2().mediaRecyclerView.adapter!!.itemCount)
        wizard.gotoNext(2)
        wizard.chooseOnline()
        wizard.gotoNext(3)
        val preview = KnowsTestSupport.visibleTexts(wizard.page(3).requireView())
        // The preview shows title, category name and the price formatted as "CHF 250".
        assertTrue(preview.containsAll(listOf("Gartenhaus neu streichen", "Crafts & renovation", "CHF 250")))
        assertEquals(1, wizard.page(3).requireView().findViewById<RecyclerView>(R.id.mediaContainer).adapter!!.itemCount)

        // On the last page the next button carries the publish label.
        assertEquals(wizard.activity.getString(R.string.publish_btn_publish), wizard.next.text.toString())
        wizard.next.performClick()
        assertTrue(dialog().texts().contains(wizard.activity.getString(R.string.publish_alert_publish_success_message)))
        assertEquals(1, wizard.activity.viewModel.assets.value!!.size) // the saved offer's file stands once
        dialog().press()
        assertTrue(wizard.activity.isFinishing)
        // Publishing finishes with "void", whereas saving a draft returns "goto_my_offers".
        assertEquals("void", wizard.result())

        // single() fails unless exactly one offer exists for the user.
        val offer = mine(user).single()
        assertEquals(2, offer.status)
        // Searches without a token by a keyword from the title, sorted "pub.desc", page 1; the new
        // offer has to be among the hits.
        val found = runBlocking {
            ApiService.getServiceClient(OfferApi::class.java, server.baseUrl() + "/")
                .search(ApiService.defaultHeaders(), "pub.desc", 1, mapOf("filter[kwd]" to "Gartenhaus")).body()!!.offers
        }
        assertTrue(found.any { it.hash == offer.hash })
        val detail = runBlocking {
            ApiService.getServiceClient(OfferApi::class.java, server.baseUrl() + "/").get(ApiService.defaultHeaders(), offer.hash).body()!!.offer!!
        }
        // The detail carries the uploaded file's name and the committed tag.
        assertEquals(listOf("plan.pdf"), detail.media.map { it.name })
        assertEquals(listOf("Farbe"), detail.tags)
    }

    @Test
    fun savesADraftFromThePreviewAndHomeShowsMyOffers() {
        val user = KnowsTestSupport.signIn()
        val wizard = Wizard.fromPublishTab()
        // No save item on the first page.
        assertNull(wizard.activity.binding.toolbar.menu.findItem(R.id.addoffer_menu_save))

        wizard.pickCategory("IT & web")
        wizard.gotoNext(1)
        wizard.describe("Drucker im Netzwerk einrichten", "90")
        wizard.gotoNext(2)
        wizard.chooseOnline()
        wizard.gotoNext(3)
        KnowsTestSupport.idle()
        val menu = wizard.activity.binding.toolbar.menu
        // The save item appears on the preview page; performIdentifierAction triggers it as a tap
        // would.
        assertNotNull(menu.findItem(R.id.addoffer_menu_save))
        menu.performIdentifierAction(R.id.addoffer_menu_save, 0)
        KnowsTestSupport.idle()
        assertTrue(dialog().texts().contains(wizard.activity.getString(R.string.publish_alert_save_draft_success_message)))
        dialog().press()
        assertEquals("goto_my_offers", wizard.result())
        assertEquals(1, mine(user).single().status)

        // Hands the wizard's result intent back to the home activity under the launch intent, so
        // the home reacts to "goto_my_offers" and navigates to my offers.
        shadowOf(wizard.home.activity).receiveResult(wizard.started.intent, Activity.RESULT_OK, shadowOf(wizard.activity).resultIntent)
        KnowsTestSupport.idle()
        assertEquals(R.id.myOffersFragment, wizard.home.nav.currentDestination?.id)
        // The my-offers list shows the one saved draft.
        KnowsTestSupport.waitUntil { wizard.home.view<RecyclerView>(R.id.chat_list_recycler_view).childCount == 1 }
    }

    @Test
    fun editsAnOfferFromTheOfferScreen() {
        val user = KnowsTestSupport.signIn()
        val offer = HomeScreen.offer(user, "Sofa in den dritten Stock tragen", category = 12)
        val home = HomeScreen.start()
        home.open(offer)
        // The Edit button asks for confirmation first; the wizard intent is recorded only after
        // the press, so Wizard(home) is built after it.
        Deals.click(home.fragment.requireView(), "Edit")
        dialog().press()
        val wizard = Wizard(home)
        // The edit mode travels in the "mode" extra of the launch intent.
        assertEquals(AddOfferActivity.MODE_EDIT, wizard.started.intent.getStringExtra("mode"))

        // In edit mode the offer's category is preselected, which enables next once loaded.
        waitUntil { wizard.next.isEnabled } // the offer's category is chosen
        wizard.gotoNext(1)
        val title = wizard.step2().titleTextInput.editText!!
        assertEquals("Sofa in den dritten Stock tragen", title.text.toString())
        // The prefilled price is the one the offer was created with.
        assertEquals("100", wizard.step2().fixPriceTextInput.editText!!.text.toString())
        title.setText("Sofa und Tisch in den dritten Stock tragen")
        wizard.gotoNext(2)
        wizard.gotoNext(3)
        wizard.next.performClick()
        assertTrue(dialog().texts().contains(wizard.activity.getString(R.string.publish_alert_publish_success_message)))
        dialog().press()

        // single() shows editing changed the existing offer instead of adding another.
        assertEquals("Sofa und Tisch in den dritten Stock tragen", mine(user).single().title)
    }

    @Test
    fun republishesARemovedOfferAsANewOne() {
        val user = KnowsTestSupport.signIn()
        val offer = HomeScreen.offer(user, "Hund ausführen am Wochenende", category = 21)
        // The offer is removed through the API first, so its screen offers "Post again".
        runBlocking {
            ApiService.getServiceClient(OfferApi::class.java, server.baseUrl() + "/")
                .remove(ApiService.defaultHeaders(bearerToken = user.bearerToken), offer.hash)
        }
        val home = HomeScreen.start()
        home.open(offer)
        Deals.click(home.fragment.requireView(), "Post again")
        dialog().press()
        val wizard = Wizard(home)

        waitUntil { wizard.next.isEnabled }
        wizard.gotoNext(1)
        wizard.gotoNext(2)
        wizard.gotoNext(3)
        wizard.next.performClick()
        dialog().press()
        assertTrue(wizard.activity.isFinishing)

        val offers = mine(user)
        // Posting again leaves the removed offer in place and creates a new one with the same
        // title, so two offers with different statuses exist.
        assertEquals(listOf(2, 5), offers.map { it.status }.sorted())
        assertTrue(offers.all { it.title == "Hund ausführen am Wochenende" })
    }

    @Test
    fun eachStepHoldsBackWhatIsMissingAndBackGoesOneStep() {
        KnowsTestSupport.signIn()
        val wizard = Wizard.fromPublishTab()
        wizard.pickCategory("Crafts & renovation")
        wizard.gotoNext(1)

        // Bound once and reused; the binding holds the views of page 1.
        val step2 = wizard.step2()
        step2.titleTextInput.type("Malen")
        // A short title shows its error as soon as it is typed.
        assertEquals(wizard.activity.getString(R.string.publish_description_error_title), step2.titleTextInput.error)
        step2.selectBudgetTypeButton.performClick()
        dialog().pick(1)
        step2.minPriceTextInput.type("300")
        step2.maxPriceTextInput.type("200")
        // A minimum above the maximum puts the range error on the minimum field and keeps next
        // disabled.
        assertEquals(wizard.activity.getString(R.string.publish_description_error_price_range), step2.minPriceTextInput.error)
        assertFalse(wizard.next.isEnabled)

        // Back moves the pager one page back instead of closing the wizard.
        wizard.activity.onBackPressedDispatcher.onBackPressed()
        KnowsTestSupport.idle()
        assertEquals(0, wizard.activity.binding.stepsViewPager.currentItem)
        wizard.gotoNext(1) // back on step 1, not skipped to step 3

        wizard.describe("Zimmer neu streichen", "400")
        wizard.gotoNext(2)
        val step3 = wizard.step3()
        // On the location page the address error shows before any location type is chosen.
        assertEquals(wizard.activity.getString(R.string.publish_location_error_address), step3.locationTextInput.error)
        step3.selectExecutionTypeButton.performClick()
        // Execution option 1 reveals the date section, whose date field then reports a missing
        // date.
        dialog().pick(1)
        assertTrue(step3.executionDateTimeSection.isVisible)
        assertEquals(wizard.activity.getString(R.string.publish_date_error_date), step3.executionDateTextInput.error)
        assertFalse(wizard.next.isEnabled)
    }

    @Test
    fun cancelAsksFirstAndLeavesNothingSaved() {
        val user = KnowsTestSupport.signIn()
        val wizard = Wizard.fromPublishTab()
        wizard.pickCategory("Crafts & renovation")

        // The toolbar's home item asks for confirmation; confirming finishes with "void", and only
        // a category was chosen, so the server holds no offer.
        shadowOf(wizard.activity).clickMenuItem(android.R.id.home)
        assertTrue(dialog().texts().contains(wizard.activity.getString(R.string.publish_alert_cancel_message)))
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(wizard.activity.isFinishing)
        assertEquals("void", wizard.result())
        assertTrue(mine(user).isEmpty())
    }
}
