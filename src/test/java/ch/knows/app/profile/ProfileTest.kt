/*
 * Robolectric tests of the profile and settings screens against a test server that is reset before
 * each test. They cover the public profile sheet of an offer's customer, the settings buttons and
 * terms link, account deletion, recommending by email, filtering one's own offers by status, and
 * the empty search-subscription view. Each test signs in, starts the home screen, navigates by
 * clicking ids, and then checks the nav destination, started intents, alert dialogs or server
 * state. Dialog checks read Robolectric's most recently shown dialog, so a test that expects a new
 * dialog waits until it replaces the previous one.
 */
package ch.knows.app.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch.knows.app.KnowsTestSupport
import ch.knows.app.KnowsTestSupport.app
import ch.knows.app.KnowsTestSupport.server
import ch.knows.app.KnowsTestSupport.waitUntil
import ch.knows.app.R
import ch.knows.app.content.FragmentHolderActivity
import ch.knows.app.content.onboarding.OnboardingActivity
import ch.knows.app.content.profil.ProfileInfoFragment
import ch.knows.app.content.profil.offer.MyOffersAdapter
import ch.knows.app.discover.HomeScreen
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun setUp() {
        server.reset()
    }

    /**
     * Fails if no dialog was shown or the latest one is not an AppCompat AlertDialog.
     */
    private fun latestAlert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun publicProfileOfAnOffersCustomer() {
        // The first signed-in user creates the offer, and the second sign-in switches users, so
        // the offer opened below belongs to someone else.
        val customer = KnowsTestSupport.signIn()
        HomeScreen.offer(customer, "Velo reparieren lassen")
        KnowsTestSupport.signIn()
        val home = HomeScreen.start()

        waitUntil { home.view<RecyclerView>(R.id.discover_recycler).childCount > 0 }
        home.view<RecyclerView>(R.id.discover_recycler).getChildAt(0).performClick()
        // The click is repeated inside the wait because the customer section may not lead anywhere
        // until the offer detail has loaded; the loop ends once navigation has reached the profile
        // info destination.
        waitUntil {
            home.click(R.id.customerSection)
            home.nav.currentDestination?.id == R.id.profileInfo
        }
        // The profile info fragment is looked up among the nav host's child fragments; single()
        // fails if none or more than one is present.
        val sheet = home.activity.supportFragmentManager.findFragmentById(R.id.home_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<ProfileInfoFragment>().single()
        val showProfile = sheet.requireView().findViewById<View>(R.id.showProfileButton)
        // Waiting for the button to become visible gives the profile time to load before the title
        // and member texts are read.
        waitUntil { showProfile.visibility == View.VISIBLE }
        assertEquals("Anna M.", sheet.requireView().findViewById<TextView>(R.id.titleTextView).text.toString())
        assertTrue(sheet.requireView().findViewById<TextView>(R.id.memberTextView).text.startsWith("Mitglied seit"))

        showProfile.performClick()
        // nextStartedActivity consumes the recorded intent, so it is read once, right after the
        // click.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(FragmentHolderActivity::class.java.name, started.component?.className)
        // The expected URL is the server base, then /profil/, then the customer's identifier.
        assertEquals(server.baseUrl() + "/profil/" + customer.identifier, started.getStringExtra(FragmentHolderActivity.ARG_WEBURL))
    }

    @Test
    fun settingsLeadToPaymentMethodsBankAccountsDeletionAndTheTerms() {
        KnowsTestSupport.signIn()
        val home = HomeScreen.start()
        home.fromProfile(R.id.profile_overview_btn_settings)
        assertEquals(R.id.settingsFragment, home.nav.currentDestination?.id)

        // Each pair maps a button to its nav destination. Popping the back stack and idling return
        // to settings, so the next button is on screen again.
        for ((button, destination) in listOf(
            R.id.settings_btn_paymethod to R.id.paymentMethodListFragment,
            R.id.settings_btn_bankaccount to R.id.bankAccountListFragment,
            R.id.deleteAccountButton to R.id.accountDeleteFragment,
        )) {
            home.click(button)
            assertEquals(destination, home.nav.currentDestination?.id)
            home.nav.popBackStack()
            KnowsTestSupport.idle()
        }

        // The terms button leaves the nav graph and fires an ACTION_VIEW intent whose data is the
        // env_AGB_URL string.
        home.click(R.id.settings_btn_agb)
        val web = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(app.getString(R.string.env_AGB_URL), web.dataString)
    }

    @Test
    fun deletingTheAccountLogsOutToOnboarding() {
        val user = KnowsTestSupport.signIn()
        val home = HomeScreen.start()
        home.fromProfile(R.id.profile_overview_btn_settings)
        home.click(R.id.deleteAccountButton)

        home.click(R.id.submitButton)
        val confirm = latestAlert()
        // Submitting only opens a confirmation dialog; the deletion request starts when its
        // positive button is pressed.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Compared by identity, so the wait ends only when a new dialog, the server's answer, has
        // replaced the confirmation.
        waitUntil { latestAlert() !== confirm }
        // the server's message (the app asks in the device language: English under Robolectric)
        assertEquals("Your account has been deleted.", latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        KnowsTestSupport.idle()

        // Once the answer is dismissed, the repository holds no user, onboarding is started and
        // the home activity finishes.
        assertNull(app.userRepository.currentUser.value)
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(home.activity.isFinishing)
        // Asks the server for the deleted user's public profile directly through the API without a
        // token; a 404 shows the account is gone server-side.
        val profile = kotlinx.coroutines.runBlocking {
            ch.knows.app.data.api.ApiService.getServiceClient(ch.knows.app.data.api.user.UserApi::class.java, server.baseUrl() + "/")
                .publicProfile(ch.knows.app.data.api.ApiService.defaultHeaders(), user.identifier)
        }
        assertEquals(404, profile.code())
    }

    @Test
    fun recommendChecksTheAddressThenInvites() {
        KnowsTestSupport.signIn()
        val home = HomeScreen.start()
        home.fromProfile(R.id.profile_overview_btn_recommend)
        val email = home.view<TextInputLayout>(R.id.emailTextInput)

        email.editText!!.setText("keine-adresse")
        home.click(R.id.recommend_btn)
        // The address check runs on the click itself, so the error can be read without waiting.
        assertEquals(app.getString(R.string.recommend_create_validation_email_required), email.error)

        val friend = KnowsTestSupport.newEmail("freundin")
        email.editText!!.setText(friend)
        home.click(R.id.recommend_btn)
        // The invitation goes out asynchronously; the success alert is the signal that it
        // finished.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals("We have invited $friend.", latestAlert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // On success the field's error is cleared, its text emptied, and the server has recorded a
        // mail to the invited address.
        assertNull(email.error)
        assertEquals("", email.editText!!.text.toString())
        assertNotNull(server.lastMail(friend))
    }

    @Test
    fun myOffersFilteredByStatus() {
        val user = KnowsTestSupport.signIn()
        // One unpublished and one published offer, so the unfiltered list holds two items.
        HomeScreen.offer(user, "Entwurf Fenster putzen", publish = false)
        HomeScreen.offer(user, "Rasen mähen am Samstag")
        val home = HomeScreen.start()
        home.fromProfile(R.id.profile_overview_btn_myoffers)
        val list = home.view<RecyclerView>(R.id.chat_list_recycler_view)
        waitUntil { list.adapter!!.itemCount == 2 }

        // The filter menu item opens a dialog of status radio buttons; choosing draft leaves only
        // the unpublished offer.
        shadowOf(home.activity).clickMenuItem(R.id.my_offers_menu_filter)
        KnowsTestSupport.idle()
        latestAlert().findViewById<View>(R.id.my_jobs_radio_button_draft)!!.performClick()
        waitUntil { list.adapter!!.itemCount == 1 }
        assertTrue(KnowsTestSupport.visibleTexts(list).contains("Entwurf Fenster putzen"))
        assertTrue(list.adapter is MyOffersAdapter)

        // Tapping the remaining row navigates to the offer destination.
        list.getChildAt(0).performClick()
        KnowsTestSupport.idle()
        assertEquals(R.id.offer, home.nav.currentDestination?.id)
    }

    @Test
    fun searchSubscriptionsShowTheEmptyViewWhoseButtonOpensDiscover() {
        KnowsTestSupport.signIn()
        val home = HomeScreen.start()
        // Reaches the profile through the bottom navigation tab; the new user has no search
        // subscriptions, so the empty view shows.
        home.tab(R.id.home_nav_profil)
        home.click(R.id.profile_overview_btn_searchabo)
        KnowsTestSupport.idle()

        assertEquals(app.getString(R.string.searchabo_empty_description), home.view<TextView>(R.id.empty_tv_description).text)
        // The empty view's bottom button switches to the discover tab.
        home.click(R.id.empty_btn_bottom)
        assertEquals(R.id.home_nav_discover, home.nav.currentDestination?.id)
    }
}
