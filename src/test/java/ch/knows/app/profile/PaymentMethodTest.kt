/*
 * Robolectric tests of the payment-method list reached through profile settings. Each test seeds
 * cards for a fresh user on the test server, opens the list from the home screen, and waits until
 * the RecyclerView's visible row texts equal an expected list. Row actions go through each row's
 * option image and its popup menu. The add-card test calls the PaymentSheet's result callback
 * itself to play out a completed card setup.
 */
package ch.knows.app.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.knows.app.KnowsTestSupport
import ch.knows.app.KnowsTestSupport.server
import ch.knows.app.KnowsTestSupport.waitUntil
import ch.knows.app.R
import ch.knows.app.discover.HomeScreen
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentMethodTest {
    private lateinit var email: String

    @Before
    fun setUp() {
        // Resetting the server first keeps cards from earlier tests out of the list. The new email
        // gives each test its own set of cards, and signing in before any screen starts makes the
        // list load for this user.
        server.reset()
        email = KnowsTestSupport.newEmail()
        KnowsTestSupport.signIn(email)
    }

    /**
     * Clicks profile settings, then the payment-method button, in that order.
     */
    private fun paymentMethods(): HomeScreen =
        HomeScreen.start().apply { fromProfile(R.id.profile_overview_btn_settings, R.id.settings_btn_paymethod) }

    private fun HomeScreen.cards(expected: List<String>) {
        val list = view<RecyclerView>(R.id.accountsRecyclerView)
        // Both conditions are needed because the rows can already match while a reload still shows
        // the progress indicator, which would let a check pass against data that is about to
        // change.
        waitUntil { KnowsTestSupport.visibleTexts(list) == expected && view<View>(R.id.progressIndicator).visibility != View.VISIBLE }
    }

    private fun HomeScreen.option(row: Int, item: Int) {
        // row is the index among the currently laid-out child views, not an adapter position;
        // these lists hold at most two cards, so both are laid out.
        view<RecyclerView>(R.id.accountsRecyclerView).getChildAt(row).findViewById<View>(R.id.optionImageView).performClick()
        clickPopupMenuItem(item)
    }

    @Test
    fun listsCardsSetsTheDefaultAndDeletes() {
        server.addPaymentCard(email, "visa", "4242", "12/30")
        server.addPaymentCard(email, "mastercard", "4444", "01/29")
        val home = paymentMethods()
        // The first card added carries the "(Standard)" marker, so it is the default from the
        // start.
        home.cards(listOf("visa •••• 4242, gültig bis 12/30 (Standard)", "mastercard •••• 4444, gültig bis 01/29"))

        // Row 1 is the mastercard; after this the marker moves to it.
        home.option(1, R.id.paymentmethod_menu_set_default)
        home.cards(listOf("visa •••• 4242, gültig bis 12/30", "mastercard •••• 4444, gültig bis 01/29 (Standard)"))

        // Deleting the default card in row 1 moves the marker back to the visa card that remains.
        home.option(1, R.id.paymentmethod_menu_delete)
        home.cards(listOf("visa •••• 4242, gültig bis 12/30 (Standard)"))
    }

    @Test
    fun addingACardGoesThroughTheSheetOfTheSetupIntent() {
        val home = paymentMethods()
        home.cards(emptyList())
        // Cleared so that the wait after the click passes only once the add button has presented a
        // new sheet.
        PaymentSheet.lastPresented = null

        home.click(R.id.addButton)
        waitUntil { PaymentSheet.lastPresented != null }
        home.cards(emptyList()) // the stand-in sheet answers Canceled: nothing is added

        // what Stripe's sheet does when the person saves a card: Stripe tells the server, the sheet completes
        server.addPaymentCard(email, "visa", "4242", "12/30")
        // The card is added on the server before Completed is delivered, so the reload that the
        // result triggers finds it.
        PaymentSheet.lastPresented!!.callback.onPaymentSheetResult(PaymentSheetResult.Completed)
        home.cards(listOf("visa •••• 4242, gültig bis 12/30 (Standard)"))
    }
}
