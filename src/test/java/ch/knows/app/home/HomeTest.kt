/*
 * Tests HomeActivity under Robolectric against KnowsTestSupport.server. Each test signs in an
 * account, or deliberately does not, prepares offers or posts through KnowsTestSupport.call, then
 * launches the activity with a plain or deep-link intent. Assertions read the NavController's
 * current destination and its arguments, and the intents Robolectric records as started. They
 * cover tab switching, deep links, push messages and tokens, the notification list, the profile
 * tab, logout, and web pages opened in the app or in the browser.
 */
package ch.knows.app.home

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ch.knows.app.KnowsTestSupport
import ch.knows.app.KnowsTestSupport.app
import ch.knows.app.KnowsTestSupport.call
import ch.knows.app.KnowsTestSupport.server
import ch.knows.app.KnowsTestSupport.waitUntil
import ch.knows.app.R
import ch.knows.app.content.FragmentHolderActivity
import ch.knows.app.content.home.HomeActivity
import ch.knows.app.content.offer.AddOfferActivity
import ch.knows.app.content.offer.OfferFragmentArgs
import ch.knows.app.content.onboarding.OnboardingActivity
import ch.knows.app.data.notification.MessagingService
import ch.knows.app.helper.Environment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Each test launches its own activities. Launched activities are only recorded, so tests that
 * follow one build it themselves from the recorded intent.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * The default intent carries no action or data, so the activity opens its start destination;
     * idle runs after setup, so callers see the settled screen.
     */
    private fun launch(intent: Intent = Intent(app, HomeActivity::class.java)): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { KnowsTestSupport.idle() }

    /**
     * Produces the VIEW intent that the system would deliver for a link. The URL is built on the
     * test server's base URL, so the path is read the same way the real site's links are.
     */
    private fun link(path: String) = Intent(app, HomeActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse(server.baseUrl() + path))

    private val HomeActivity.nav: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.home_host_fragment) as NavHostFragment).navController

    /**
     * Setting selectedItemId fires the bottom navigation's selection handling, as a tap would.
     */
    private fun HomeActivity.tab(id: Int) {
        findViewById<BottomNavigationView>(R.id.home_bottomnav).selectedItemId = id
        KnowsTestSupport.idle()
    }

    /**
     * Logs in with the email provider and returns the token field. The password sent here must be
     * the one the account was registered with, or the token lookup fails.
     */
    private fun tokenOf(email: String): String =
        call("", "auth/login", """{"provider":"email","username":"$email","password":"geheim123","token":""}""")["token"].asString

    /** a published offer of the user with [token]; returns its hash */
    private fun offerOf(token: String): String {
        // Takes the first category the server lists; an empty list makes this throw.
        val category = call(token, "category/list")["categories"].asJsonArray[0].asJsonObject["id"].asInt
        val offer = call(token, "offer/create", """{"category":$category,"title":"Garten umgraben bitte","description":"Bitte den ganzen Garten umgraben und das Unkraut entfernen.",
            "budget":{"type":0},"execution":{"type":0},"online":1,"publish":1}""")
        // The hash identifies the offer in deep links, push messages and OfferFragmentArgs.
        return offer["offer"].asJsonObject["hash"].asString
    }

    /**
     * Null when there is no back stack entry or it has no arguments. fromBundle throws if the
     * arguments lack the offer fields, so call this only on the offer destination.
     */
    private fun offerHashShown(activity: HomeActivity): String? =
        activity.nav.currentBackStackEntry?.arguments?.let { OfferFragmentArgs.fromBundle(it).offerMeta.hash }

    @Test
    fun bottomNavigationSwitchesTabsAndPublishStartsTheOfferForm() {
        KnowsTestSupport.signIn()
        val activity = launch()
        // The loop ends on discover, so the check after publish shows that the destination stayed
        // where it was.
        for (tab in listOf(R.id.home_nav_chat_list, R.id.home_nav_notification, R.id.home_nav_profil, R.id.home_nav_discover)) {
            activity.tab(tab)
            assertEquals(tab, activity.nav.currentDestination?.id)
        }

        activity.tab(R.id.home_nav_publish_fragment)
        // The publish tab does not navigate. It starts AddOfferActivity for a result, which the
        // shadow records rather than launches.
        assertEquals(AddOfferActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        assertEquals(R.id.home_nav_discover, activity.nav.currentDestination?.id)
    }

    @Test
    fun deepLinksOpenTheirScreens() {
        val user = KnowsTestSupport.signIn()
        val hash = offerOf(user.bearerToken)
        // The slug before the hash and the URL fragment are both part of the link. The fragment
        // becomes the offer screen's initialSection.
        val activity = launch(link("/einzelansicht/garten-umgraben-$hash#discussion"))
        assertEquals(R.id.offer, activity.nav.currentDestination?.id)
        assertEquals(hash, offerHashShown(activity))
        assertEquals("discussion", OfferFragmentArgs.fromBundle(activity.nav.currentBackStackEntry!!.arguments!!).initialSection)
        // Going up from a deep-linked offer lands on the discover tab, so the link built a back
        // stack under it.
        activity.onSupportNavigateUp()
        KnowsTestSupport.idle()
        assertEquals(R.id.home_nav_discover, activity.nav.currentDestination?.id)

        // Each path is handed to the already running activity. The path doubles as the assertion
        // message, so a failure names the link.
        for ((path, destination) in listOf(
            "/auftraege-angebote" to R.id.myOffersFragment,
            "/en/discover-tasks" to R.id.home_nav_discover,
            "/konto/knows-weiterempfehlen" to R.id.recommendFragment,
            "/chat?tx_knows_profil%5Bchat%5D=5001" to R.id.home_nav_chat_detail,
        )) {
            activity.processDeepLinkUri(Uri.parse(server.baseUrl() + path))
            KnowsTestSupport.idle()
            assertEquals(path, destination, activity.nav.currentDestination?.id)
        }

        activity.processDeepLinkUri(Uri.parse(server.baseUrl() + "/konto/profil/verifizierung"))
        KnowsTestSupport.idle()
        // Verification is a separate activity, not a navigation destination, so only the started
        // intent is checked.
        assertEquals("ch.knows.app.content.verification.VerifyStatusFragmentHolderActivity", shadowOf(activity).nextStartedActivity.component?.className)
        activity.processDeepLinkUri(Uri.parse(server.baseUrl() + "/inserat-inserieren"))
        assertEquals(AddOfferActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)

        // the system hands the site's links to the app: these to home, the mails' links to the onboarding
        fun handler(url: String) = app.packageManager.resolveActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE), 0)?.activityInfo?.name
        assertEquals(HomeActivity::class.java.name, handler("https://company-web.example/einzelansicht/garten-umgraben-$hash"))
        // Links from this host go to onboarding instead of home.
        assertEquals(OnboardingActivity::class.java.name, handler("https://company-web-alt.example/en/reset-password?user=1&hash=a"))
    }

    @Test
    fun linkOpenedWithoutUserIsOpenedAfterLogin() {
        val guest = launch(link("/auftraege-angebote"))
        // Without a signed-in user the activity starts onboarding and finishes itself.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(guest.isFinishing)

        KnowsTestSupport.signIn()
        // The first launch after sign-in opens the page of the link the guest opened, so the link
        // was kept. The second launch opens discover, so the link is used only once.
        assertEquals(R.id.myOffersFragment, launch().nav.currentDestination?.id)
        assertEquals(R.id.home_nav_discover, launch().nav.currentDestination?.id)
    }

    @Test
    fun pushMessageNotificationOpensItsOffer() {
        val user = KnowsTestSupport.signIn()
        val hash = offerOf(user.bearerToken)
        val message = Bundle().apply {
            // The sender id is copied from the FirebaseApp options so that the message passes as
            // coming from this app's project.
            putString("from", FirebaseApp.getInstance().options.gcmSenderId)
            putString("google.message_id", "0:1")
            putString("action", "offer.show")
            putString("hash", hash)
            putString("section", "bids")
            putString("title", "Neue Offerte")
        }
        // The service's onMessageReceived is called directly, without going through the messaging
        // transport.
        Robolectric.setupService(MessagingService::class.java).onMessageReceived(RemoteMessage(message))

        // single() throws unless exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // The notification's PendingIntent is read back through its shadow to get the intent a tap
        // would send.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component?.className)
        val activity = launch(tap)
        assertEquals(hash, offerHashShown(activity))
        assertEquals("bids", OfferFragmentArgs.fromBundle(activity.nav.currentBackStackEntry!!.arguments!!).initialSection)
    }

    @Test
    fun newPushTokenRegistersAndUpdatesTheDevice() {
        // The test WorkManager with a SynchronousExecutor runs jobs on the calling thread, so
        // their results can be polled here.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val service = Robolectric.setupService(MessagingService::class.java)
        val settings = Environment.getSharedPreferences(app)
        // Counts succeeded work of any kind, so each token change must add exactly one finished
        // job.
        fun succeeded() = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.SUCCEEDED)).get().size

        service.onNewToken("push-token-1")
        waitUntil { succeeded() == 1 }
        // After the first token the app holds a client identifier in its shared preferences.
        val client = settings.getString("ClientIdentifier", "")!!
        assertTrue(client.isNotEmpty())

        service.onNewToken("push-token-2")
        waitUntil { succeeded() == 2 }
        // A second token leaves the identifier unchanged, so the device is updated rather than
        // registered anew.
        assertEquals(client, settings.getString("ClientIdentifier", ""))
    }

    @Test
    fun notificationTabPagesTheBellListAndOpensAnItem() {
        val user = KnowsTestSupport.signIn()
        val hash = offerOf(user.bearerToken)
        // A second, confirmed account asks the questions, so the owner is the one who gets the
        // notifications.
        val asker = tokenOf(KnowsTestSupport.registerConfirmed())
        // A distinct sid per post keeps the twelve posts apart.
        repeat(12) { call(asker, "discussion/$hash/post", """{"topic":0,"message":"Frage ${it + 1}?","sid":"q$it"}""") }

        val activity = launch()
        activity.tab(R.id.home_nav_notification)
        val list = activity.findViewById<RecyclerView>(R.id.listRecyclerView)
        // Waits for all twelve items. The count must match exactly, so extra or merged items fail
        // the wait.
        waitUntil { list.adapter!!.itemCount == 12 }

        // Position 0 must already be laid out; findViewHolderForAdapterPosition returns null for
        // rows that are not laid out.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Neue Frage", first.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.messageTextView).text.contains("hat eine Frage zu"))
        first.performClick()
        KnowsTestSupport.idle()
        // Tapping the item opens the offer it refers to, in its discussion section.
        assertEquals(hash, offerHashShown(activity))
        assertEquals("discussion", OfferFragmentArgs.fromBundle(activity.nav.currentBackStackEntry!!.arguments!!).initialSection)
    }

    @Test
    fun profileTabShowsTheUserAndOpensItsPages() {
        KnowsTestSupport.signIn()
        val activity = launch()
        activity.tab(R.id.home_nav_profil)
        val name = activity.findViewById<TextView>(R.id.profileNameTextView)
        // The name view is checked only once it is visible, since the profile is filled in only
        // after the tab opens.
        waitUntil { name.visibility == View.VISIBLE }
        assertEquals("Anna Muster", name.text.toString())

        activity.findViewById<View>(R.id.profile_overview_btn_help).performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // Help opens the configured URL in a browser through ACTION_VIEW, not inside the app.
        assertEquals(app.getString(R.string.env_HELP_URL), browser.dataString)

        activity.findViewById<View>(R.id.profile_overview_btn_myoffers).performClick()
        KnowsTestSupport.idle()
        assertEquals(R.id.myOffersFragment, activity.nav.currentDestination?.id)
    }

    @Test
    fun logoutReturnsToOnboarding() {
        KnowsTestSupport.signIn()
        val activity = launch()
        activity.tab(R.id.home_nav_profil)
        // Logout asks first; the positive button of the newest dialog confirms it.
        activity.findViewById<View>(R.id.profile_overview_btn_logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        KnowsTestSupport.idle()

        assertTrue(activity.isFinishing)
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The stored user is removed as well, so a later launch starts signed out.
        assertNull(Environment.getSharedPreferences(app).getString("currentuser", null))
    }

    @Test
    fun webPagesOpenInTheAppOrOnOwnSitesThroughARedirectToken() {
        val user = KnowsTestSupport.signIn()
        val home = launch()
        val url = server.baseUrl() + "/hilfe"
        // Started with the home activity as context; the holder is then built from the intent the
        // shadow recorded.
        FragmentHolderActivity.startFragmentHolder(home, FragmentHolderActivity.TYPE_WEBFRAG, "Hilfe", url)
        val holder = Robolectric.buildActivity(FragmentHolderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        KnowsTestSupport.idle()
        assertEquals("Hilfe", holder.title)
        // The WebView's shadow reports the URL it was asked to load.
        assertEquals(url, shadowOf(holder.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        // an own site opens in the browser, signed in through a one-time token
        val site = "https://company.example/konto/profil"
        FragmentHolderActivity.openWebsite(holder, Uri.parse(site), "", user, true)
        var opened: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so the matching intent
        // is kept in opened the moment it is read.
        waitUntil { shadowOf(holder).nextStartedActivity?.also { opened = it }?.action == Intent.ACTION_VIEW }
        val redirect = opened!!.data!!
        // The browser gets the server's redirect endpoint rather than the site itself.
        assertEquals("/api/auth/redirect", redirect.path)
        // Redirects are not followed, so the answer's Location header can be compared with the
        // site. This shows the token leads back to the requested page.
        val answer = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(redirect.toString()).build()).execute()
        assertEquals(site, answer.header("Location"))
    }
}
