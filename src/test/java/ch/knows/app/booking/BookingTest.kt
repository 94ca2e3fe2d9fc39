/*
 * Robolectric tests of bidding and booking against the test server. A provider bids and edits a
 * bid. A customer accepts a bid, once with coupons that leave nothing to pay and once with card
 * payment. Booked deals are then confirmed, cancelled, reported and rated. Each test signs in
 * fresh accounts, sets up data on the server through Deals, opens the offer with HomeScreen and
 * drives the screen's views directly. The app's network calls run in the background, so waitUntil
 * keeps idling the main looper until the expected view state appears.
 */
package ch.knows.app.booking

import android.content.DialogInterface
import android.view.View
import androidx.core.view.isVisible
import ch.knows.app.KnowsTestSupport
import ch.knows.app.KnowsTestSupport.server
import ch.knows.app.KnowsTestSupport.waitUntil
import ch.knows.app.type
import ch.knows.app.R
import ch.knows.app.booking.Deals.clickTo
import ch.knows.app.booking.Deals.dialog
import ch.knows.app.booking.Deals.open
import ch.knows.app.booking.Deals.pick
import ch.knows.app.booking.Deals.press
import ch.knows.app.booking.Deals.texts
import ch.knows.app.content.offer.bid.BidFragment
import ch.knows.app.content.offer.booking.BookingStornoFragment
import ch.knows.app.content.offer.booking.RatingCreateFragment
import ch.knows.app.data.api.offer.Company
import ch.knows.app.data.api.offer.Vat
import ch.knows.app.databinding.FragmentBidAcceptBinding
import ch.knows.app.databinding.FragmentBidBinding
import ch.knows.app.discover.HomeScreen
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BookingTest {

    /**
     * True when no dialog was ever shown or the latest one is closed: a null from ?. compares
     * unequal to true.
     */
    private fun noDialogShowing() = ShadowDialog.getLatestDialog()?.isShowing != true

    @Test
    fun providerBidsAndTheServersDateErrorLandsOnTheDateField() {
        // The customer's account owns the offer. The second signIn logs the app in as another
        // account, which then bids as provider.
        val customer = KnowsTestSupport.signIn()
        KnowsTestSupport.signIn()
        val offer = HomeScreen.offer(customer, "Wohnung zügeln am Samstag")
        val home = HomeScreen.start()
        home.open(offer)
        home.clickTo("Make a bid", "BidFragment")
        val bidFragment = home.fragment as BidFragment
        val ui = FragmentBidBinding.bind(bidFragment.requireView())
        // The company switch shows once the bid form has loaded, so the inputs are ready.
        waitUntil { ui.companySwitch.isVisible }

        ui.priceTextInput.type("120")
        ui.termsCheckBox.performClick()
        // The assertion follows the click with no waitUntil. That holds because this check needs
        // no server round trip.
        ui.submitButton.performClick() // no date suggested: the app says so itself
        assertTrue(ui.dateStackValidationErrorTextView.isVisible)

        // A past date passes the app's own check, so the rejection comes from the server. It shows
        // first in a dialog and, after dismissing it, under the date field.
        bidFragment.viewModel.setDateValue("date1", "2020-01-01") // what the date picker hands on
        ui.submitButton.performClick()
        assertTrue(dialog().texts().contains("The date is in the past."))
        dialog().press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("The date is in the past.", ui.dateStackValidationErrorTextView.text.toString())

        // Three days ahead keeps the date in the future whenever the test runs.
        bidFragment.viewModel.setDateValue("date1", java.time.LocalDate.now().plusDays(3).toString())
        ui.submitButton.performClick()
        assertTrue(dialog().texts().contains(bidFragment.getString(R.string.job_send_bid_alert_bid_create_success)))
        dialog().press(DialogInterface.BUTTON_NEGATIVE)
        // After the success dialog the app goes back to the offer, whose action for this provider
        // has become Edit bid.
        waitUntil { home.fragment.javaClass.simpleName == "OfferFragment" }
        waitUntil { Deals.find(home.fragment.requireView(), "Edit bid") != null }
    }

    @Test
    fun providerEditsTheBidWithItsCompanyAndVatKept() {
        val customer = KnowsTestSupport.signIn()
        val provider = KnowsTestSupport.signIn()
        val offer = HomeScreen.offer(customer, "Website neu aufsetzen", category = 31)
        // The bid is created on the server with 1200, a company and a 7.7 VAT rate, so the edit
        // form has to load all three.
        val bid = Deals.bid(provider, offer, 1200, Company("Muster GmbH", Vat("CHE-123.456.789", 7.7)))
        val home = HomeScreen.start()
        home.open(offer)
        home.clickTo("Edit bid", "BidFragment")
        val ui = FragmentBidBinding.bind(home.fragment.requireView())
        // The company text arriving marks the bid as loaded, and the price and VAT assertions
        // below rely on it.
        waitUntil { ui.companyTextInput.editText!!.text.toString() == "Muster GmbH" }
        assertEquals("1200", ui.priceTextInput.editText!!.text.toString())
        assertEquals(home.fragment.getString(R.string.job_send_bid_update_title), ui.titleTextView.text.toString())
        assertEquals(home.fragment.getString(R.string.job_send_bid_mwst_7_7), ui.selectVatCodeButton.text.toString())

        ui.selectVatCodeButton.performClick()
        // Picks the second entry of the VAT dialog, which the next assertion shows is the 2.5
        // rate.
        dialog().pick(1)
        assertEquals(home.fragment.getString(R.string.job_send_bid_mwst_2_5), ui.selectVatCodeButton.text.toString())
        ui.priceTextInput.type("1500")
        ui.termsCheckBox.performClick()
        ui.submitButton.performClick()
        assertTrue(dialog().texts().contains(home.fragment.getString(R.string.job_send_bid_alert_bid_update_success)))

        val saved = Deals.fetchBid(provider, bid.identifier)
        // The server keeps the budget in hundredths: the typed 1500 is saved as 150000.
        assertEquals(150000, saved.budget)
        assertEquals("Muster GmbH", saved.company!!.name)
        assertEquals(2.5, saved.company!!.vat!!.rate, 0.0)
    }

    /**
     * Opens the offer as the signed-in customer and taps Accept bid. It waits until both the bid
     * amount and the profile's address have loaded, the latter shown by the progress indicator
     * being gone.
     */
    private fun acceptScreen(deal: Deals.Deal): Pair<HomeScreen, FragmentBidAcceptBinding> {
        val home = HomeScreen.start()
        home.open(deal.offer)
        home.clickTo("Accept bid", "BidAcceptFragment")
        val ui = FragmentBidAcceptBinding.bind(home.fragment.requireView())
        waitUntil { ui.budgetTextView.text.isNotEmpty() && !ui.progressIndicator.isVisible } // the bid, then the profile's address
        return home to ui
    }

    /**
     * Gives the address the screen asks of a customer without one, and accepts the terms.
     */
    private fun FragmentBidAcceptBinding.fillAddressAndTerms() {
        streetTextInput.type("Dorfstrasse 1")
        postalCodeTextInput.type("8001")
        cityTextInput.type("Zürich")
        termsCheckBox.performClick()
    }

    @Test
    fun customerChecksCouponsAndBooksWithoutPaymentDue() {
        val deal = Deals.deal(actingAs = "customer")
        val (home, ui) = acceptScreen(deal)
        // The deal's bid is CHF 80, the amount the coupon checks below start from.
        assertEquals("CHF 80", ui.budgetTextView.text.toString())
        assertTrue(ui.addressSection.isVisible) // a customer without an address gives one
        // A bid with one date shows it already chosen and hides the second date slot.
        assertTrue(ui.date1.checkImageView.isVisible && !ui.date2.root.isVisible) // the bid's one date, chosen

        ui.useCouponButton.performClick()
        ui.couponTextInput.type("NOPE")
        ui.verifyCouponButton.performClick()
        // An unknown code is answered on the field itself and shows no coupon info line.
        waitUntil { ui.couponTextInput.error == "This coupon is not valid." }
        assertFalse(ui.couponInfoTextView.isVisible)

        ui.couponTextInput.type("KNOWS10")
        ui.verifyCouponButton.performClick()
        waitUntil { ui.couponInfoTextView.isVisible }
        // KNOWS10 lowers the price from 80 to 70, the two values the hint string is formatted
        // with.
        assertEquals(home.fragment.getString(R.string.job_accept_bid_code_hint, "80", "70"), ui.couponInfoTextView.text.toString())

        // FREEJOB brings the total to CHF 0, so submitting books directly and no payment sheet is
        // involved.
        ui.couponTextInput.type("FREEJOB")
        ui.verifyCouponButton.performClick()
        waitUntil { ui.couponInfoTextView.text.contains("CHF 0") }
        ui.fillAddressAndTerms()
        ui.submitButton.performClick()
        assertTrue(dialog().texts().contains(home.fragment.getString(R.string.bid_accept_alert_success_title)))
        dialog().press()
        waitUntil { home.fragment.javaClass.simpleName == "OfferFragment" }
        // The Confirm action on the offer is the sign that the booking exists.
        waitUntil { Deals.find(home.fragment.requireView(), "Confirm") != null } // booked
    }

    @Test
    fun customerBooksWithPaymentDueAndIsDoneOnlyOncePaid() {
        val deal = Deals.deal(actingAs = "customer")
        val (home, ui) = acceptScreen(deal)
        ui.fillAddressAndTerms()
        ui.submitButton.performClick()
        // With money due, submitting presents a payment sheet. The test waits until one was
        // presented and the progress indicator is gone.
        waitUntil { PaymentSheet.lastPresented != null && !ui.progressIndicator.isVisible }
        assertTrue(noDialogShowing()) // the sheet answered unpaid
        val sheet = PaymentSheet.lastPresented!!

        // A Completed result alone does not finish the booking: the app asks the server, which
        // still reports the payment as open.
        sheet.callback.onPaymentSheetResult(PaymentSheetResult.Completed) // the sheet says done, the server not yet
        // Waiting on a clock condition keeps idling the main looper for 1.5 s, so the server's
        // answer is delivered rather than slept past.
        val answered = System.currentTimeMillis() + 1500
        waitUntil { System.currentTimeMillis() > answered } // the server's "not paid yet" comes back meanwhile
        assertTrue(noDialogShowing())

        // The payment's ID is the part of the client secret before _secret_. markPaymentDone
        // returns true once the server has marked it paid.
        assertTrue(server.markPaymentDone(sheet.presentedClientSecret!!.substringBefore("_secret_")))
        // The same Completed result now meets a paid payment on the server, so the success dialog
        // appears.
        sheet.callback.onPaymentSheetResult(PaymentSheetResult.Completed)
        assertTrue(dialog().texts().contains(home.fragment.getString(R.string.bid_accept_alert_success_title)))
        KnowsTestSupport.idleFor(500)
        // Half a second later exactly one dialog has ever been shown, so the earlier unpaid check
        // added none.
        assertEquals(1, ShadowDialog.getShownDialogs().size) // the unpaid answer showed none
        // After the payment flow the form is usable again: submit enabled, no progress shown.
        assertTrue(ui.submitButton.isEnabled && !ui.progressIndicator.isVisible)
    }

    /** a booked deal, the app signed in as [actingAs], its offer open and [action] pressed to reach [screen] */
    private fun booked(actingAs: String, action: String, screen: String): Pair<Deals.Deal, HomeScreen> {
        val deal = Deals.deal(actingAs)
        Deals.book(deal.customer, deal.offer, deal.bid)
        return deal to HomeScreen.start().apply { open(deal.offer); clickTo(action, screen) }
    }

    @Test
    fun customerConfirmsTheCompletedJob() {
        val (deal, home) = booked("customer", "Confirm", "BookingConfirmFragment")
        val view = home.fragment.requireView()
        // The content section becomes visible once the booking details have loaded.
        waitUntil { view.findViewById<View>(R.id.contentSection).isVisible }
        val texts = KnowsTestSupport.visibleTexts(view)
        assertTrue(texts.contains(home.fragment.getString(R.string.job_alert_job_confirm_payment_title)))
        assertTrue(texts.contains(deal.bid.providerName))
        assertTrue(texts.contains("CHF 80"))

        // Presses the view that shows this text, as a person would press the labelled button.
        Deals.click(view, home.fragment.getString(R.string.job_alert_job_confirm_payment_btn_ok))
        assertTrue(dialog().texts().contains("Thank you! The payment is released to the provider."))
        dialog().press()
        waitUntil { home.fragment.javaClass.simpleName == "OfferFragment" }
        // After confirming, the offer still offers Chat but no longer Confirm.
        waitUntil { Deals.find(home.fragment.requireView(), "Chat") != null }
        assertNull(Deals.find(home.fragment.requireView(), "Confirm"))
    }

    @Test
    fun providerCancelsTheBookingOnlyWithAReason() {
        val (deal, home) = booked("provider", "Cancel", "BookingStornoFragment")
        val fragment = home.fragment as BookingStornoFragment
        val view = fragment.requireView()
        waitUntil { view.findViewById<View>(R.id.contentSection).isVisible }
        assertTrue(KnowsTestSupport.visibleTexts(view).contains(fragment.getString(R.string.job_storno_hint_anbieter)))

        // Submitting with no reason chosen is rejected by a dialog before anything is sent.
        view.findViewById<View>(R.id.submitButton).performClick()
        assertTrue(dialog().texts().contains("Please choose a reason."))
        dialog().press()

        // Takes the second reason of the array, so the check below does not depend on the exact
        // wording.
        val reason = fragment.resources.getStringArray(R.array.booking_storno_reasons)[1]
        // false sets the text without filtering, so no suggestion list opens.
        view.findViewById<android.widget.AutoCompleteTextView>(R.id.reasonSelector).setText(reason, false)
        view.findViewById<TextInputLayout>(R.id.descriptionTextInput).type("Ich bin an dem Tag krank.")
        view.findViewById<View>(R.id.submitButton).performClick()
        assertTrue(dialog().texts().contains("The booking has been cancelled. Amounts paid will be refunded."))
        dialog().press()
        waitUntil { home.fragment.javaClass.simpleName == "OfferFragment" }
        // The customer's mail contains the chosen reason, which shows the reason reached the
        // server.
        assertTrue(server.lastMail(deal.customerEmail)!!.text.contains(reason))
    }

    @Test
    fun customerReportsAProblemToTheSupport() {
        // Only the screen matters here, so the deal itself is dropped.
        val (_, home) = booked("customer", "Report a problem", "ContactSupportFragment")
        val view = home.fragment.requireView()
        view.findViewById<TextInputLayout>(R.id.commentTextInput).type("Der Anbieter ist nicht erschienen.")
        view.findViewById<View>(R.id.submitButton).performClick()
        assertTrue(dialog().texts().contains("Thank you for your report. We will get back to you."))
        dialog().press()
        waitUntil { home.fragment.javaClass.simpleName == "OfferFragment" }
        // The mail sent to the support address contains the comment typed above.
        assertTrue(server.lastMail("support@knows.ch")!!.text.contains("Der Anbieter ist nicht erschienen."))
    }

    @Test
    fun customerRatesTheProviderAndGetsAVoucher() {
        val deal = Deals.deal(actingAs = "customer")
        val booking = Deals.book(deal.customer, deal.offer, deal.bid)
        // The booking is confirmed by both sides before the app starts. The offer is then expected
        // to offer Rate.
        Deals.confirm(deal.customer, booking)
        Deals.confirm(deal.provider, booking)
        val home = HomeScreen.start()
        home.open(deal.offer)
        home.clickTo("Rate", "RatingCreateFragment")
        val fragment = home.fragment as RatingCreateFragment
        val view = fragment.requireView()
        waitUntil { view.findViewById<View>(R.id.formSection).isVisible }
        assertTrue(KnowsTestSupport.visibleTexts(view).contains(fragment.getString(R.string.job_rate_provider_hint)))
        assertTrue(KnowsTestSupport.visibleTexts(view).contains(deal.bid.providerName))

        // No stars set: the app shows its own validation error instead of calling the server.
        view.findViewById<View>(R.id.submitButton).performClick() // no stars yet
        assertTrue(view.findViewById<View>(R.id.ratingValidationErrorTextView).isVisible)

        // Setting the rating directly has the effect of a tap on the fourth star.
        view.findViewById<android.widget.RatingBar>(R.id.ratingRatingBar).rating = 4f
        view.findViewById<TextInputLayout>(R.id.commentTextInput).type("Schnell und sauber gearbeitet.")
        view.findViewById<View>(R.id.submitButton).performClick()
        // A successful rating switches to the thank-you section. The voucher code starts with
        // DANKE- and the title is formatted with 10.
        waitUntil { view.findViewById<View>(R.id.thankyouSection).isVisible }
        assertTrue(view.findViewById<View>(R.id.voucherSection).isVisible)
        assertTrue(view.findViewById<android.widget.TextView>(R.id.voucherCodeTextView).text.startsWith("DANKE-"))
        assertEquals(fragment.getString(R.string.rating_create_voucher_title, 10), view.findViewById<android.widget.TextView>(R.id.voucherTitleTextView).text.toString())

        view.findViewById<View>(R.id.thankyouSubmitButton).performClick()
        KnowsTestSupport.idle()
        // The thank-you button leads to the my-offers screen.
        assertEquals(R.id.myOffersFragment, home.nav.currentDestination?.id)
    }
}
