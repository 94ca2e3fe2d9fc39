/*
 * Robolectric tests of account verification: the status screen and the multi-step enrolment, both
 * against the test server's account API. The status test sets a verification status on the server
 * per case, reloads through the menu, and waits until the holder activity shows the fragment for
 * that status. The enrolment test replaces the view model's private Stripe client by reflection
 * with one whose repository records token and file parameters and answers fixed JSON. It then
 * walks the pages with the next menu item, checking each refusal, what was handed to Stripe, and
 * which steps the server still counts as missing.
 */
package ch.knows.app.verification

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import ch.knows.app.KnowsTestSupport
import ch.knows.app.KnowsTestSupport.app
import ch.knows.app.KnowsTestSupport.server
import ch.knows.app.KnowsTestSupport.waitUntil
import ch.knows.app.R
import ch.knows.app.content.verification.AccountVerificationViewModel
import ch.knows.app.content.verification.VerifyClosedFragment
import ch.knows.app.content.verification.VerifyDeniedFragment
import ch.knows.app.content.verification.VerifyPendingFragment
import ch.knows.app.content.verification.VerifyStatusFragmentHolderActivity
import ch.knows.app.content.verification.VerifyUnregisteredFragment
import ch.knows.app.content.verification.VerifyUnverifiedFragment
import ch.knows.app.content.verification.VerifyVerifiedFragment
import ch.knows.app.content.verification.enroll.VerifyStepAdditionalDocumentFragment
import ch.knows.app.content.verification.enroll.VerifyStepAddressFragment
import ch.knows.app.content.verification.enroll.VerifyStepBankAccountFragment
import ch.knows.app.content.verification.enroll.VerifyStepBirthdayFragment
import ch.knows.app.content.verification.enroll.VerifyStepIDFragment
import ch.knows.app.content.verification.enroll.VerifyStepThankYouFragment
import ch.knows.app.content.verification.enroll.VerifyStepToSFragment
import ch.knows.app.content.verification.enroll.VerifyVerificationProcessFragmentHolderActivity
import ch.knows.app.data.LocalFileProvider
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.account.AccountApi
import ch.knows.app.data.model.AppUser
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.PaymentController
import com.stripe.android.Stripe
import com.stripe.android.core.model.StripeFile
import com.stripe.android.core.model.StripeFileParams
import com.stripe.android.core.networking.ApiRequest
import com.stripe.android.model.Token
import com.stripe.android.model.TokenParams
import com.stripe.android.model.parsers.TokenJsonParser
import com.stripe.android.networking.StripeRepository
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class VerificationTest {

    /**
     * Builds a client on the test server's URL each time it is read; calls pass the user's bearer
     * token in the headers.
     */
    private val api get() = ApiService.getServiceClient(AccountApi::class.java, server.baseUrl() + "/")

    /**
     * !! fails the test when the response has no body or no verification.
     */
    private fun status(user: AppUser) =
        runBlocking { api.status(ApiService.defaultHeaders(bearerToken = user.bearerToken)).body()!!.verification!! }

    // ---------------------------------------------------------------- status screen

    private fun VerifyStatusFragmentHolderActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentholder_container)

    /**
     * Polls until the holder's container shows a fragment of the given type.
     */
    private fun VerifyStatusFragmentHolderActivity.waitFor(type: KClass<out Fragment>) = waitUntil { type.isInstance(shown()) }

    @Test
    fun theStatusScreenShowsEachStatusAndReloadsIt() {
        val email = KnowsTestSupport.newEmail()
        KnowsTestSupport.signIn(email)
        val activity = Robolectric.buildActivity(VerifyStatusFragmentHolderActivity::class.java).setup().get()
        activity.waitFor(VerifyUnregisteredFragment::class)

        // The info icon opens a dialog with the verification info; it is dismissed so that later
        // dialog lookups don't find it.
        activity.shown()!!.requireView().findViewById<View>(R.id.aboutImageView).performClick()
        KnowsTestSupport.idle()
        assertTrue(KnowsTestSupport.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains(app.getString(R.string.pf_verify_info)))
        ShadowDialog.getLatestDialog().dismiss()

        // Each triple holds a server status, the fragment expected for it, and a text that
        // fragment shows; for "failed" the text is the reason message passed to the server, so the
        // denied screen must show the server's message.
        for ((status, type, text) in listOf(
            Triple("unverified", VerifyUnverifiedFragment::class, app.getString(R.string.verify_unverified_btn_verify)),
            Triple("pending", VerifyPendingFragment::class, app.getString(R.string.pf_verify_status_pending_info)),
            Triple("failed", VerifyDeniedFragment::class, "Das Dokument ist unleserlich."),
            Triple("verified", VerifyVerifiedFragment::class, app.getString(R.string.pf_verify_status_verified_info)),
            Triple("closed", VerifyClosedFragment::class, app.getString(R.string.verify_closed_btn_verify))
        )) {
            // The same reason code and message are set for every status; only the failed case
            // shows them.
            server.setVerification(email, status, "document_unreadable", "Das Dokument ist unleserlich.")
            // The screen picks up the new status only when reloaded through this menu item.
            shadowOf(activity).clickMenuItem(R.id.verification_status_menu_reload)
            activity.waitFor(type)
            KnowsTestSupport.idle()
            assertTrue(KnowsTestSupport.visibleTexts(activity.shown()!!.requireView()).contains(text))
        }
    }

    @Test
    fun registeringOpensTheAccountAndTheEnrolmentStarts() {
        val user = KnowsTestSupport.signIn()
        val activity = Robolectric.buildActivity(VerifyStatusFragmentHolderActivity::class.java).setup().get()
        activity.waitFor(VerifyUnregisteredFragment::class)

        // Register opens the account on the server, after which the screen and the server both
        // report "unverified".
        activity.shown()!!.requireView().findViewById<View>(R.id.submitButton).performClick()
        activity.waitFor(VerifyUnverifiedFragment::class)
        assertEquals("unverified", status(user).status)

        // The verify button starts the enrolment activity.
        activity.shown()!!.requireView().findViewById<View>(R.id.verify_unverified_btn_verify).performClick()
        KnowsTestSupport.idle()
        assertEquals(VerifyVerificationProcessFragmentHolderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    // ---------------------------------------------------------------- enrolment

    /** Stripe at its boundary (its servers can't be reached): the tokens and files it would answer */
    private class StripeStandIn {
        /**
         * Both lists keep call order, so last() gives the most recent request.
         */
        val tokenParams = mutableListOf<TokenParams>()
        val files = mutableListOf<StripeFileParams>()

        /**
         * A dynamic proxy implementing T whose every method throws with the method's name, so any
         * call not overridden below fails the test.
         */
        private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

        /**
         * Delegating to the throwing proxy lets this object override only createToken and
         * createFile.
         */
        val stripe = Stripe(object : StripeRepository by unused<StripeRepository>() {
            override suspend fun createToken(tokenParams: TokenParams, options: ApiRequest.Options): Result<Token> {
                this@StripeStandIn.tokenParams += tokenParams
                // Only bank_account tokens get a bank_account object in the JSON, so the parsed
                // Token carries a bank account just for that step.
                val type = tokenParams.tokenType.code
                val bank = if (type == "bank_account") ""","bank_account":{"id":"ba_stand_in","country":"CH","currency":"chf","last4":"2957"}""" else ""
                return Result.success(TokenJsonParser().parse(JSONObject(
                    """{"id":"tok_stand_in_${this@StripeStandIn.tokenParams.size}","object":"token","type":"$type","created":1700000000,"livemode":false,"used":false$bank}"""
                ))!!)
            }

            override suspend fun createFile(fileParams: StripeFileParams, requestOptions: ApiRequest.Options): Result<StripeFile> {
                files += fileParams
                // File ids are numbered by the count of uploads in the same way.
                return Result.success(StripeFile(id = "file_stand_in_${files.size}"))
            }
        }, unused<PaymentController>(), "pk_test_stand_in", null)
    }

    private fun VerifyVerificationProcessFragmentHolderActivity.pager() = findViewById<ViewPager2>(R.id.verification_viewpager)

    private fun VerifyVerificationProcessFragmentHolderActivity.page(): Fragment =
        supportFragmentManager.findFragmentByTag("f" + pager().currentItem)!!

    private fun VerifyVerificationProcessFragmentHolderActivity.next() {
        // Steps advance through the toolbar menu item, not a button on the page.
        shadowOf(this).clickMenuItem(R.id.verification_menu_next)
        KnowsTestSupport.idle()
    }

    private fun VerifyVerificationProcessFragmentHolderActivity.nextTo(type: KClass<out Fragment>) {
        next()
        // Submitting a step is asynchronous, so the page type is polled.
        waitUntil { type.isInstance(page()) }
    }

    private fun VerifyVerificationProcessFragmentHolderActivity.type(id: Int, text: String) {
        // Sets text on an EditText of the current page directly.
        page().requireView().findViewById<EditText>(id).setText(text)
    }

    /** the identity picker (AttachmentSelector "identity") answers with a picture from the documents */
    private fun VerifyVerificationProcessFragmentHolderActivity.pickDocument(button: Int) {
        page().requireView().findViewById<View>(button).performClick()
        KnowsTestSupport.idle()
        // The button opens the picker, and the helper answers it with a three-byte picture.
        KnowsTestSupport.pickPicture(this, 2, byteArrayOf(1, 2, 3))
    }

    @Test
    fun theEnrolmentSubmitsEachMissingStepUntilThankYou() {
        val email = KnowsTestSupport.newEmail()
        val user = KnowsTestSupport.signIn(email)
        // Registering first gives the account its missing steps, which the enrolment pages follow.
        runBlocking { api.register(ApiService.defaultHeaders(bearerToken = user.bearerToken)) }
        server.setMissingStep(email, "additional_document", true) // as Stripe asks when an ID doesn't suffice
        val stripe = StripeStandIn()
        val activity = Robolectric.buildActivity(VerifyVerificationProcessFragmentHolderActivity::class.java).setup().get()
        // Replaces the view model's private "stripe" field after setup; this works because no step
        // talks to Stripe before the first next.
        AccountVerificationViewModel::class.java.getDeclaredField("stripe").apply { isAccessible = true }.set(activity.accountViewModel, stripe.stripe)
        // Seven pages once the additional-document step counts as missing.
        waitUntil { activity.pager().adapter?.itemCount == 7 }
        assertTrue(activity.page() is VerifyStepAddressFragment)

        // address: refused while empty, then sent in an account token
        activity.next()
        assertTrue(activity.page() is VerifyStepAddressFragment)
        assertNotNull(activity.page().requireView().findViewById<TextInputLayout>(R.id.verify_step_address_til_street).error)
        activity.type(R.id.verify_step_address_et_street, "Bahnhofstrasse 1")
        activity.type(R.id.verify_step_address_et_plz, "8001")
        activity.type(R.id.verify_step_address_et_city, "Zürich")
        activity.nextTo(VerifyStepBirthdayFragment::class)
        // The address goes to Stripe inside the account token parameters, which must contain the
        // typed street.
        assertTrue(stripe.tokenParams.last().typeDataParams.toString().contains("Bahnhofstrasse 1"))
        // After the token is sent, the server no longer counts the address as missing.
        assertEquals(false, status(user).missing!!.steps.address)

        activity.nextTo(VerifyStepToSFragment::class)
        assertTrue(KnowsTestSupport.visibleTexts(activity.page().requireView()).contains(app.getString(R.string.env_AGB_URL)))
        assertEquals(false, status(user).missing!!.steps.dateOfBirth)
        activity.nextTo(VerifyStepBankAccountFragment::class)

        // bank account: an invalid IBAN is refused
        val iban = activity.page().requireView().findViewById<TextInputLayout>(R.id.accountNumberTextInput)
        // A too-short IBAN keeps the bank-account page and sets an error.
        iban.editText!!.setText("CH93 0076 2011")
        activity.next()
        assertTrue(activity.page() is VerifyStepBankAccountFragment)
        assertNotNull(iban.error)
        // Lowercase with spaces is accepted; the account number sent to Stripe is uppercased with
        // the spaces removed.
        iban.editText!!.setText("ch93 0076 2011 6238 5295 7")
        activity.nextTo(VerifyStepIDFragment::class)
        assertEquals("CH9300762011623852957", stripe.tokenParams.last().typeDataParams["account_number"])
        assertEquals(false, status(user).missing!!.steps.bankAccount)

        // identity document: both sides are needed
        activity.pickDocument(R.id.verify_step_id_btn_add_front)
        // With only the front side picked, next is refused.
        activity.next()
        assertTrue(activity.page() is VerifyStepIDFragment)
        activity.pickDocument(R.id.verify_step_id_btn_add_back)
        activity.nextTo(VerifyStepAdditionalDocumentFragment::class)
        // Both sides have been uploaded as two files before the additional-document page.
        assertEquals(2, stripe.files.size)
        // The additional document is required as well; picking it uploads the third file.
        activity.next()
        assertTrue(activity.page() is VerifyStepAdditionalDocumentFragment)
        activity.pickDocument(R.id.verify_step_additional_doc_btn_add)
        activity.nextTo(VerifyStepThankYouFragment::class)
        assertEquals(3, stripe.files.size)
        assertTrue(KnowsTestSupport.visibleTexts(activity.page().requireView()).contains(app.getString(R.string.pf_verify_step_thank_you_info)))
        // On the thank-you page the next item is retitled done.
        assertEquals(app.getString(R.string.pf_verify_nav_btn_done), activity.mMenu!!.findItem(R.id.verification_menu_next).title)
        // With every step submitted, the server reports the verification as pending.
        assertEquals("pending", status(user).status)

        // Next on the last page finishes the activity.
        activity.next()
        assertTrue(activity.isFinishing)
    }
}
