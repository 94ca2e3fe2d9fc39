/*
 * Tests the bank account screens reached from the profile: listing accounts with the default one
 * first, changing the default, and adding an account from an IBAN. Stripe's token call is replaced
 * by a Robolectric shadow that records the request and at once answers a fixed bank account token,
 * so no Stripe server is reached. Each test resets the server, signs in a fresh user and clears
 * the recorded request. It then drives HomeScreen and reads the list rows only after loading has
 * finished.
 */
package ch.knows.app.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.knows.app.KnowsTestSupport
import ch.knows.app.KnowsTestSupport.app
import ch.knows.app.KnowsTestSupport.server
import ch.knows.app.KnowsTestSupport.waitUntil
import ch.knows.app.R
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.bankaccount.BankAccountApi
import ch.knows.app.data.api.bankaccount.CreatePayload
import ch.knows.app.data.model.AppUser
import ch.knows.app.discover.HomeScreen
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.BankAccountTokenParams
import com.stripe.android.model.Token
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Date

/** Stripe's servers can't be reached: the bank account token they would return. */
@Implements(Stripe::class)
class StripeTokenStandIn {
    /**
     * Replaces Stripe.createBankAccountToken: the params are kept in requested, and the callback
     * receives a successful token synchronously, before this method returns.
     */
    @Implementation
    fun createBankAccountToken(
        params: BankAccountTokenParams, idempotencyKey: String?, stripeAccountId: String?, callback: ApiResultCallback<Token>
    ) {
        requested = params
        callback.onSuccess(Token("btok_test_0001", Token.Type.BankAccount, Date(), false, false, null, null))
    }

    companion object {
        /**
         * Kept in the companion object and so shared across tests, which is why setUp resets it;
         * null means no token was requested.
         */
        var requested: BankAccountTokenParams? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StripeTokenStandIn::class], instrumentedPackages = ["com.stripe.android"])
class BankAccountTest {
    private lateinit var user: AppUser

    @Before
    fun setUp() {
        server.reset()
        user = KnowsTestSupport.signIn()
        StripeTokenStandIn.requested = null
    }

    /**
     * Adds an account for the signed-in user directly through the API with the given token,
     * without going through the screens.
     */
    private fun addAccount(token: String) = runBlocking {
        ApiService.getServiceClient(BankAccountApi::class.java, server.baseUrl() + "/")
            .create(ApiService.defaultHeaders(bearerToken = user.bearerToken), CreatePayload(token))
    }

    /**
     * Opens the home screen and goes through the profile settings to the bank account list.
     */
    private fun bankAccounts(): HomeScreen =
        HomeScreen.start().apply { fromProfile(R.id.profile_overview_btn_settings, R.id.settings_btn_bankaccount) }

    private fun HomeScreen.rows(count: Int): List<String> {
        val list = view<RecyclerView>(R.id.accountsRecyclerView)
        // Waits until the adapter holds exactly count items and the progress indicator is hidden,
        // so rows are read only after loading; visibleTexts then returns the shown texts.
        waitUntil { list.adapter!!.itemCount == count && view<View>(R.id.progressIndicator).visibility != View.VISIBLE }
        return KnowsTestSupport.visibleTexts(list)
    }

    @Test
    fun listsTheDefaultAccountFirstThenAllAndSetsAnotherAsDefault() {
        addAccount("btok_1111")
        addAccount("btok_2222")
        val home = bankAccounts()
        // Five rows: a header and the default account, a second header, then every account
        // including the default, so 1111 appears twice.
        assertEquals(listOf("Standard-Auszahlungskonto", "IBAN •••• 1111", "Weitere Konten", "IBAN •••• 1111", "IBAN •••• 2222"), home.rows(5))

        val list = home.view<RecyclerView>(R.id.accountsRecyclerView)
        // Row 4 is the 2222 account in the full list, and its option button opens the menu with
        // the set-default item.
        list.getChildAt(4).findViewById<View>(R.id.optionImageView).performClick()
        home.clickPopupMenuItem(R.id.bankaccount_menu_set_default)
        // Index 1 is the default account's row under the first header.
        waitUntil { KnowsTestSupport.visibleTexts(list).getOrNull(1) == "IBAN •••• 2222" }
        assertEquals(listOf("Standard-Auszahlungskonto", "IBAN •••• 2222", "Weitere Konten", "IBAN •••• 1111", "IBAN •••• 2222"), home.rows(5))
    }

    @Test
    fun addsAnAccountWithAValidIbanAndRefusesAnInvalidOne() {
        val home = bankAccounts()
        home.rows(0)
        home.click(R.id.addButton)
        assertEquals(R.id.bankAccountAddFragment, home.nav.currentDestination?.id)
        val iban = home.view<TextInputLayout>(R.id.ibanTextInput)

        // This IBAN must be refused with a field error and no token request.
        iban.editText!!.setText("CH93 0076 2011 6238 5295 8")
        home.click(R.id.submitButton)
        assertEquals(app.getString(R.string.verfiy_step_bank_account_iban_error), iban.error)
        assertNull(StripeTokenStandIn.requested)
        // The same length with dashes must also be refused without a token request.
        iban.editText!!.setText("CH93-0076-2011-6238-5") // the right length, with dashes
        home.click(R.id.submitButton)
        assertNull(StripeTokenStandIn.requested)

        iban.editText!!.setText("ch93 0076 2011 6238 5295 7")
        home.click(R.id.submitButton)
        // The accepted IBAN must reach Stripe upper-cased with spaces removed, with country CH and
        // currency CHF.
        val params = StripeTokenStandIn.requested!!.toParamMap()["bank_account"] as Map<*, *>
        assertEquals(listOf("CH", "CHF", "CH9300762011623852957"), listOf(params["country"], params["currency"], params["account_number"]))
        waitUntil { home.nav.currentDestination?.id == R.id.bankAccountListFragment }
        // Back on the list, the new account is the default, and its last digits match the end of
        // the token the shadow returns, as 1111 and 2222 do for the tokens in the other test.
        assertEquals(listOf("Standard-Auszahlungskonto", "IBAN •••• 0001"), home.rows(2))
    }
}
