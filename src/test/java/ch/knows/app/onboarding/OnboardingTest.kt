/*
 * Drives the onboarding activity under Robolectric against the test server from KnowsTestSupport,
 * covering sign-in, registration, password reset, the tutorial, invitations and Google sign-in.
 * Each test launches OnboardingActivity through launch, optionally with a deep link, then presses
 * buttons and types into fields through the small Activity extensions. It waits for navigation or
 * alerts with waitUntil. Results are checked in three places: the current navigation destination,
 * the alerts and toasts shown, and what the server recorded, such as mails, users and
 * notifications. Setup marks the tutorial as seen, and only the tutorial test removes that flag
 * again.
 */
package ch.knows.app.onboarding

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import ch.knows.app.KnowsTestSupport
import ch.knows.app.KnowsTestSupport.app
import ch.knows.app.KnowsTestSupport.server
import ch.knows.app.KnowsTestSupport.waitUntil
import ch.knows.app.R
import ch.knows.app.content.home.HomeActivity
import ch.knows.app.content.onboarding.OnboardingActivity
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.user.ForgotPasswordPayload
import ch.knows.app.data.api.user.LoginPayload
import ch.knows.app.data.api.user.RegisterPayload
import ch.knows.app.data.api.user.UserApi
import ch.knows.app.helper.DeepLinkHelper
import ch.knows.app.helper.Environment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * A getter, not a stored value, so each access asks Environment for the preferences of the
     * current app.
     */
    private val settings get() = Environment.getSharedPreferences(app)
    /**
     * Also a getter, so every use calls getServiceClient again, with the test server's base URL
     * plus a trailing slash.
     */
    private val api get() = ApiService.getServiceClient(UserApi::class.java, server.baseUrl() + "/")

    @Before
    fun tutorialSeen() {
        // commit returns only after the write, so the flag is in place before any test launches
        // the activity.
        settings.edit().putBoolean("did_see_tutorial", true).commit()
    }

    private fun launch(link: String? = null): OnboardingActivity {
        val intent = Intent(app, OnboardingActivity::class.java)
        // Only with a link does the intent become an ACTION_VIEW with that URI as its data, which
        // is how a mail or invitation link reaches the activity.
        if (link != null) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(link)
        // setup drives the activity through create, start and resume, and KnowsTestSupport.idle
        // runs before the activity is handed back, so the first destination is settled when a test
        // reads it.
        return Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get().also { KnowsTestSupport.idle() }
    }

    /**
     * Finds the NavHostFragment in the onboarding host container and returns its controller's
     * current destination id, or null when there is none; the cast only works on an
     * OnboardingActivity.
     */
    private val Activity.destination
        get() = (this as OnboardingActivity).supportFragmentManager.findFragmentById(R.id.onboarding_host_fragment)
            .let { (it as NavHostFragment).navController.currentDestination?.id }

    /**
     * Each click is followed by idle so that the navigation or work it starts has run before the
     * next step; type does not idle, because a later click reads the text anyway.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { KnowsTestSupport.idle() }
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /** the start screen's register button, then the form filled in and sent */
    private fun Activity.register(firstName: String, lastName: String, email: String, password: String) {
        click(R.id.start_btn_register)
        type(R.id.register_et_firstname, firstName)
        type(R.id.register_et_lastname, lastName)
        type(R.id.register_et_email, email)
        type(R.id.register_et_password, password)
        click(R.id.register_btn_register)
    }

    /**
     * For screens whose fields are TextInputLayouts: the text goes into the layout's inner
     * EditText, and the !! throws if a layout has none.
     */
    private fun Activity.typeInto(layoutId: Int, text: String) = findViewById<TextInputLayout>(layoutId).editText!!.setText(text)

    /** waits for the next alert and returns its message */
    private fun nextAlert(after: android.app.Dialog?): AlertDialog {
        // The passed dialog is one that was already handled. Waiting until the latest dialog is a
        // different object that is showing keeps a dismissed alert from being returned again; pass
        // null for a test's first alert.
        waitUntil { ShadowDialog.getLatestDialog().let { it !== after && it?.isShowing == true } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Reads the standard message TextView of the dialog; the !! throws for an alert without one.
     */
    private val AlertDialog.message get() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun assertWentHome(activity: Activity) {
        // The finishing activity marks the end of onboarding, and the shadow application's next
        // started activity must then be HomeActivity.
        waitUntil { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    private fun signInWith(activity: Activity, email: String, password: String) {
        activity.type(R.id.signin_et_email, email)
        activity.type(R.id.signin_et_password, password)
        activity.click(R.id.signin_btn_signin)
    }

    @Test
    fun signInWithEmailAndPasswordOpensHome() {
        // registerConfirmed gives the address of a confirmed account, and these tests sign in to
        // it with geheim123.
        val email = KnowsTestSupport.registerConfirmed()
        val activity = launch()
        activity.click(R.id.start_btn_signin)
        signInWith(activity, email, "geheim123")

        assertWentHome(activity)
        // The signed-in user in the repository must be the user the server stores under this
        // address.
        assertEquals(server.userId(email), app.userRepository.currentUser.value?.identifier)
    }

    @Test
    fun signInAnswersWrongPasswordBlockedAccountAndUnconfirmedMail() {
        val email = KnowsTestSupport.registerConfirmed()
        val activity = launch()
        activity.click(R.id.start_btn_signin)

        signInWith(activity, email, "falsch123")
        // null because this test has shown no alert yet; each later call passes the previous
        // alert, so the wait lasts until a new one appears.
        var alert = nextAlert(null)
        assertEquals("E-mail address or password is wrong.", alert.message)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // With the right password, the same account now reaches the blocked case only because the
        // server marks it blocked.
        server.setBlocked(email, true)
        signInWith(activity, email, "geheim123")
        alert = nextAlert(alert)
        assertEquals("Your account is blocked.", alert.message)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // 9001: the address is not confirmed yet; the alert sends the confirmation mail again
        val unconfirmed = KnowsTestSupport.newEmail()
        // Registering straight through the API creates the account without confirming it, which
        // gives the unconfirmed case; the empty strings fill the payload's last two fields.
        runBlocking { api.register(ApiService.defaultHeaders(), RegisterPayload("Ben", "Neu", "customer", unconfirmed, "email", unconfirmed, "geheim123", "", "")) }
        signInWith(activity, unconfirmed, "geheim123")
        alert = nextAlert(alert)
        assertEquals("Please confirm your e-mail address first.", alert.message)
        // The positive button asks for the confirmation mail again, so the mailbox then holds two
        // mails: the one from registration and the resent one.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        alert = nextAlert(alert)
        assertEquals("We have sent you the e-mail again.", alert.message)
        assertEquals(2, server.mailbox(unconfirmed).size)
        // None of the three failures may finish the activity or leave a user signed in.
        assertFalse(activity.isFinishing)
        assertNull(app.userRepository.currentUser.value)
    }

    @Test
    fun registrationSendsTheConfirmationMailAndItsLinkSignsIn() {
        val email = KnowsTestSupport.newEmail()
        val activity = launch()
        activity.register("Clara", "Neu", email, "geheim123")

        // Registration must end on the confirm-mail screen, with its description text visible.
        waitUntil { activity.destination == R.id.confirmMailFragment }
        assertTrue(KnowsTestSupport.visibleTexts(activity.window.decorView).contains(app.getString(R.string.ob_confirmmail_description)))
        // lastMail is the confirmation mail just sent, and its link is launched as a second
        // onboarding activity.
        val link = server.lastMail(email).link

        // the link of the mail opens the onboarding, which confirms the address and signs the user in
        val fromMail = launch(link)
        assertWentHome(fromMail)
        // The first name typed during registration must come back on the signed-in user, so the
        // link signed in the account that was just registered.
        assertEquals("Clara", app.userRepository.currentUser.value?.firstName)
    }

    @Test
    fun registrationChecksItsFieldsBeforeAsking() {
        // An address without an @, an empty last name and a short password are entered together,
        // so several field errors show at once.
        val email = "keine-adresse"
        val activity = launch()
        activity.register("Clara", "", email, "kurz")

        assertEquals(app.getString(R.string.register_error_form), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.ob_register_error_email_empty), activity.findViewById<TextInputLayout>(R.id.register_til_email).error)
        assertEquals(app.getString(R.string.ob_register_password_hint), activity.findViewById<TextInputLayout>(R.id.register_til_password).error)
        // Queued work gets time to run before checking that the form stayed on the register screen
        // and sent no mail to that address.
        KnowsTestSupport.idleFor(500)
        assertEquals(R.id.registerFragment, activity.destination)
        assertTrue(server.mailbox(email).isEmpty())
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        val email = KnowsTestSupport.registerConfirmed()
        val activity = launch()
        activity.click(R.id.start_btn_signin)
        activity.click(R.id.signin_btn_forgotpassword)
        activity.typeInto(R.id.emailAddressTextInput, email)
        activity.click(R.id.submitButton)

        // Pressing the first alert's positive button must lead back to the sign-in screen.
        nextAlert(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        KnowsTestSupport.idle()
        assertEquals(R.id.signInFragment, activity.destination)
        // The reset mail carries a link with the reset path, the same kind of link the next test
        // launches.
        assertTrue(server.lastMail(email).link.contains("/passwort-zuruecksetzen?"))
    }

    @Test
    fun resetPasswordLinkSetsTheNewPassword() {
        val email = KnowsTestSupport.registerConfirmed()
        // The reset mail is requested through the API, so the test can start directly from its
        // link.
        runBlocking { api.forgotPassword(ApiService.defaultHeaders(), ForgotPasswordPayload(email)) }
        val activity = launch(server.lastMail(email).link)
        assertEquals(R.id.resetPasswordFragment, activity.destination)

        // both entries must match before anything is sent
        activity.typeInto(R.id.passwordTextInput, "neuesPasswort")
        activity.typeInto(R.id.password2TextInput, "anderesPasswort")
        activity.click(R.id.submitButton)
        // Mismatched entries put an error on the second field; the test then corrects only that
        // field and submits again.
        assertEquals(app.getString(R.string.resetpassword_error_reenterpw), activity.findViewById<TextInputLayout>(R.id.password2TextInput).error)

        activity.typeInto(R.id.password2TextInput, "neuesPasswort")
        activity.click(R.id.submitButton)
        val alert = nextAlert(null)
        assertEquals("Your password has been changed.", alert.message)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        KnowsTestSupport.idle()
        assertEquals(R.id.signInFragment, activity.destination)

        // Signing in through the API with the new password must answer code 200, so the change
        // reached the server.
        val login = runBlocking { api.login(ApiService.defaultHeaders(), LoginPayload("email", email, "neuesPasswort", "")).body()!! }
        assertEquals(200, login.code)
    }

    @Test
    fun tutorialIsShownOnTheFirstStartOnly() {
        // Removing the flag restores the first-start state for this test only, because setup
        // writes it again before every test.
        settings.edit().remove("did_see_tutorial").commit()
        val first = launch()
        assertEquals(R.id.onboardingContainerFragment, first.destination)
        // The tutorial pager must hold three pages.
        assertEquals(3, first.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.onboarding_container_pager).adapter!!.itemCount)
        first.click(R.id.onboarding_container_done_btn)
        assertEquals(R.id.startFragment, first.destination)

        // Once done has been pressed, a second launch must go straight to the start screen.
        assertEquals(R.id.startFragment, launch().destination)
    }

    @Test
    fun invitationLinkGoesWithTheRegistration() {
        val inviter = KnowsTestSupport.registerConfirmed()
        // The inviter's token, from an API login, authorizes both creating the invitation and
        // reading the inviter's notifications later.
        val token = runBlocking { api.login(ApiService.defaultHeaders(), LoginPayload("email", inviter, "geheim123", "")).body()!!.token!! }
        val invited = KnowsTestSupport.newEmail()
        val invitationApi = ApiService.getServiceClient(ch.knows.app.data.api.user.UserInvitationApi::class.java, server.baseUrl() + "/")
        runBlocking { invitationApi.create(ApiService.defaultHeaders("", token), ch.knows.app.data.api.user.InvitationCreatePayload(invited)) }

        // Opening the invitation mail's link must store a non-empty invitation code before
        // registration.
        val activity = launch(server.lastMail(invited).link)
        assertTrue(DeepLinkHelper.getInvitationCode(app)!!.isNotEmpty())
        activity.register("Dora", "Eingeladen", invited, "geheim123")

        waitUntil { activity.destination == R.id.confirmMailFragment }
        // After registration the stored code must be gone.
        assertNull(DeepLinkHelper.getInvitationCode(app))
        val bells = runBlocking {
            ApiService.getServiceClient(ch.knows.app.data.api.bell.BellApi::class.java, server.baseUrl() + "/")
                .list(ApiService.defaultHeaders("", token), 1).body()!!
        }
        // single fails unless the inviter has exactly one notification, and its title must match.
        assertEquals("Invitation accepted", bells.notification.single().title)
    }

    @Test
    fun googleSignInOfANewAccountConfirmsItsDataAndRegisters() {
        val email = KnowsTestSupport.newEmail("google")
        // The server learns which address and names belong to this Google id token, so the token
        // in the answer below leads to an account that does not exist yet.
        server.declareSocialAccount("google", "google-id-token", email, "Gina", "Gugel")
        val activity = launch()
        activity.click(R.id.start_btn_signin)
        activity.click(R.id.signin_btn_google)

        // what Google's sign-in activity answers
        val account = GoogleSignInAccount.zaa(null, "google-id-token", email, null, "Gina", "Gugel", null, Long.MAX_VALUE / 1000, "gina", emptySet<com.google.android.gms.common.api.Scope>())
        // The account and a success status go into the result intent, which is delivered as the
        // answer to the activity the Google button started.
        val answer = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        // nextStartedActivityForResult is the request the Google button launched, and
        // receiveResult answers it with RESULT_OK.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer)

        // A new account first lands on the confirm-data screen, filled in from the Google account;
        // confirming registers the user, who then waits on the confirm-mail screen.
        waitUntil { activity.destination == R.id.confirmRegisterDataFragment }
        assertEquals("Gugel", activity.findViewById<EditText>(R.id.register_confirm_et_lastname).text.toString())
        activity.click(R.id.register_confirm_data_btn)
        waitUntil { activity.destination == R.id.confirmMailFragment }
        assertNotNull(server.userId(email))
    }
}
