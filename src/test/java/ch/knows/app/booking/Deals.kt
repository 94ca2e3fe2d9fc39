package ch.knows.app.booking

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ch.knows.app.HomeNavigationDirections
import ch.knows.app.KnowsTestSupport
import ch.knows.app.KnowsTestSupport.server
import ch.knows.app.KnowsTestSupport.waitUntil
import ch.knows.app.R
import ch.knows.app.content.offer.OfferMeta
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.bid.BidApi
import ch.knows.app.data.api.bid.BidClientDate
import ch.knows.app.data.api.offer.Company
import ch.knows.app.data.api.offer.ListBid
import ch.knows.app.data.api.offer.ListOffer
import ch.knows.app.data.api.booking.BookingApi
import ch.knows.app.data.model.AppUser
import ch.knows.app.discover.HomeScreen
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.util.UUID

/** Offers, bids and bookings put on the stand-in API, and the few ways a person works the screens. */
object Deals {
    private fun headers(user: AppUser) = ApiService.defaultHeaders(bearerToken = user.bearerToken)
    private val bidApi get() = ApiService.getServiceClient(BidApi::class.java, server.baseUrl() + "/")
    private val bookingApi get() = ApiService.getServiceClient(BookingApi::class.java, server.baseUrl() + "/")

    /** [provider]'s bid of [chf] on [offer], for a day in five days. */
    fun bid(provider: AppUser, offer: ListOffer, chf: Int = 80, company: Company? = null): ListBid = runBlocking {
        // LocalDate.toString gives ISO yyyy-MM-dd. The day is five days from the test's run, and
        // the time is fixed.
        val date = BidClientDate(LocalDate.now().plusDays(5).toString(), "10:00")
        // The budget goes over in hundredths, so the default 80 becomes 8000. Each bid gets a
        // fresh random UUID as its first field.
        val payload = ch.knows.app.data.api.bid.CreatePayload(UUID.randomUUID().toString(), chf * 100, date, null, null, company, "", 1)
        bidApi.create(headers(provider), offer.hash, payload).body()!!.bid!!
    }

    fun fetchBid(user: AppUser, id: Int): ListBid = runBlocking { bidApi.get(headers(user), id).body()!!.bid!! }

    /** [customer] books [bid] and pays (as Stripe would tell the server); returns the booking id. */
    fun book(customer: AppUser, offer: ListOffer, bid: ListBid): Int = runBlocking {
        val payload = ch.knows.app.data.api.booking.CreatePayload(offer.identifier, bid.identifier, 1, "Dorfstrasse 1", "8001", "Zürich", null)
        // The booking id is the payment's checkout value. The !! fails the test when the server
        // answers without a payment.
        val booking = bookingApi.create(headers(customer), payload).body()!!.payment!!.checkout
        // Fails the test when the server does not mark the booking as paid.
        check(server.markBookingPaid(booking))
        booking
    }

    fun confirm(user: AppUser, booking: Int) = runBlocking { bookingApi.confirm(headers(user), booking) }

    /** An offer of a new customer with a bid of a new provider; the app is signed in as [actingAs]. */
    class Deal(val customer: AppUser, val customerEmail: String, val provider: AppUser, val offer: ListOffer, val bid: ListBid)

    fun deal(actingAs: String, title: String = "Gartenzaun streichen"): Deal {
        val customerEmail = KnowsTestSupport.newEmail("customer")
        val customer: AppUser
        val provider: AppUser
        /**
         * The user signed in last is the one the app stays signed in as. Any value other than
         * "customer" therefore acts as the provider.
         */
        if (actingAs == "customer") {
            provider = KnowsTestSupport.signIn()
            customer = KnowsTestSupport.signIn(customerEmail)
        } else {
            customer = KnowsTestSupport.signIn(customerEmail)
            provider = KnowsTestSupport.signIn()
        }
        val offer = HomeScreen.offer(customer, title)
        return Deal(customer, customerEmail, provider, offer, bid(provider, offer))
    }

    // ------------------------------------------------------------------ screens

    fun HomeScreen.open(offer: ListOffer) {
        nav.navigate(HomeNavigationDirections.actionGlobalOffer(OfferMeta.fromListOffer(offer)))
        KnowsTestSupport.idle()
        // The offer screen counts as shown once its action bar is visible.
        waitUntil { view<LinearLayout>(R.id.actionbar).visibility == View.VISIBLE }
    }

    /** Clicks the visible view showing [text] and waits until the screen [screen] (a fragment's class name) shows. */
    fun HomeScreen.clickTo(text: String, screen: String) {
        click(fragment.requireView(), text)
        waitUntil { fragment.javaClass.simpleName == screen }
    }

    fun find(root: View, text: String): View? {
        // Views that are not VISIBLE are skipped with their whole subtree, so hidden text never
        // matches.
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        // The search is depth-first, so the first match in child order wins.
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun click(root: View, text: String) {
        // The message lists the visible texts, to show what the screen held instead.
        checkNotNull(find(root, text)) { "no view shows \"$text\" in ${KnowsTestSupport.visibleTexts(root)}" }.performClick()
        KnowsTestSupport.idle()
    }

    /** the dialog on top, once it is there */
    fun dialog(): AlertDialog {
        // Only a showing AlertDialog counts. Other dialog types never end the wait.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    fun AlertDialog.texts(): List<String> = KnowsTestSupport.visibleTexts(window!!.decorView)

    fun AlertDialog.press(which: Int = DialogInterface.BUTTON_POSITIVE) {
        getButton(which).performClick()
        KnowsTestSupport.idle()
    }

    /** picks item [index] of a list dialog */
    fun AlertDialog.pick(index: Int) {
        // A row that is not laid out has no child view, so the list itself stands in as the
        // clicked view.
        listView.performItemClick(listView.getChildAt(index) ?: listView, index, index.toLong())
        KnowsTestSupport.idle()
    }
}
