/*
 * Tests the offer screen as owner, provider and booked parties. Accounts, offers, bids, bookings
 * and questions are set up on KnowsTestSupport.server, through the app's Retrofit clients, raw
 * OkHttp calls or KnowsTestSupport.call. HomeScreen then opens the offer through the global
 * navigation action. The extension helpers read the action bar, press buttons by label, refresh
 * through the swipe listener, and collect started intents. Assertions check visible texts, the
 * navigation destination with its Safe Args, and started intents. The Before method registers
 * LocalFileProvider so that content URIs built by the app can be opened.
 */
package ch.knows.app.offer

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ch.knows.app.HomeNavigationDirections
import ch.knows.app.KnowsTestSupport
import ch.knows.app.KnowsTestSupport.app
import ch.knows.app.KnowsTestSupport.server
import ch.knows.app.KnowsTestSupport.waitUntil
import ch.knows.app.R
import ch.knows.app.content.chat.ChatFragmentArgs
import ch.knows.app.content.offer.AddOfferActivity
import ch.knows.app.content.offer.OfferMeta
import ch.knows.app.content.offer.bid.BidFragmentArgs
import ch.knows.app.content.offer.bid.BidAcceptFragmentArgs
import ch.knows.app.content.offer.booking.BookingConfirmFragmentArgs
import ch.knows.app.content.offer.booking.BookingStornoFragmentArgs
import ch.knows.app.content.offer.booking.ContactSupportFragmentArgs
import ch.knows.app.content.offer.booking.RatingCreateFragmentArgs
import ch.knows.app.content.profil.ProfileInfoFragmentArgs
import ch.knows.app.content.verification.VerifyStatusFragmentHolderActivity
import ch.knows.app.data.LocalFileProvider
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.offer.Address
import ch.knows.app.data.api.offer.AssetUpload
import ch.knows.app.data.api.offer.Budget
import ch.knows.app.data.api.offer.CreatePayload
import ch.knows.app.data.api.offer.Execution
import ch.knows.app.data.api.offer.ListOffer
import ch.knows.app.data.api.offer.OfferApi
import ch.knows.app.data.api.user.LoginPayload
import ch.knows.app.data.api.user.LoginProvider
import ch.knows.app.data.api.user.UserApi
import ch.knows.app.discover.HomeScreen
import ch.knows.app.presenting.ImageViewerActivity
import ch.knows.app.presenting.ImageViewerActivityArgs
import ch.knows.app.presenting.MediaPlayerActivity
import ch.knows.app.presenting.MediaPlayerActivityArgs
import ch.knows.app.views.ActionButton
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.util.UUID

/** The offer screen (OfferFragment with its bid list and questions), opened through HomeActivity's navigation. */
@RunWith(RobolectricTestRunner::class)
class OfferTest {

    // ------------------------------------------------------------------ the stand-in API

    private fun call(token: String, path: String, json: String? = null, method: String = "POST"): JsonObject =
        KnowsTestSupport.call(token, path, json, method, "/en/api/")

    /** another account (not the app's): its bearer token */
    private fun user(firstName: String, email: String = KnowsTestSupport.newEmail(firstName.lowercase())): String {
        // Registers a confirmed account that the app never signs in with. It then logs in over the
        // API only to get that account's token.
        KnowsTestSupport.registerConfirmed(email, firstName = firstName)
        val api = ApiService.getServiceClient(UserApi::class.java, server.baseUrl() + "/")
        // The password must match the one registerConfirmed sets. A failed login has no body or
        // token and throws a NullPointerException here.
        return runBlocking { api.login(ApiService.defaultHeaders(), LoginPayload(LoginProvider.LEGACY.value, email, "geheim123", "")).body()!!.token!! }
    }

    private fun asset(token: String, name: String, mime: String, bytes: ByteArray): AssetUpload {
        // Uploads are sent as multipart form data directly with OkHttp, with the file in the
        // "file" part under its name and MIME type.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", name, bytes.toRequestBody(mime.toMediaType())).build()
        val request = Request.Builder().url(server.baseUrl() + "/api/asset/upload?type=326570")
            .header("Authorization", "Bearer $token").post(body).build()
        // use closes the response after the body is read; the id and token of the asset object go
        // into AssetUpload.
        val asset = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }["asset"].asJsonObject
        return AssetUpload(asset["id"].asInt, asset["token"].asString)
    }

    /** a published offer; the rich one is on site, with tags and an image, a video and a PDF */
    private fun offer(token: String, title: String, rich: Boolean = false, publish: Boolean = true): ListOffer {
        // The order image, video, PDF is the order of the media rows, and
        // mediaOpenInTheirViewersAndAPdfInAnotherApp opens positions 0, 1 and 2 on that basis.
        val media = if (!rich) listOf() else listOf(asset(token, "garten.png", "image/png", PNG),
            asset(token, "rundgang.mp4", "video/mp4", MP4), asset(token, "plan.pdf", "application/pdf", PDF))
        // Only the rich offer has tags, is not online and carries an address, so its screen shows
        // the map section; the plain one has no address and no map. The fixed budget of 250 is
        // shown as "CHF 250".
        val payload = CreatePayload(
            UUID.randomUUID().toString(), 11, title, "Der Garten hinter dem Haus soll umgegraben werden.",
            Budget(2, fix = 250.0), if (rich) listOf("Garten", "Spaten") else listOf(), Execution(0), if (rich) 0 else 1,
            if (rich) Address("Bahnhofstrasse 1", "8001", "Zürich", 47.37, 8.54) else null, if (publish) 1 else 0, media, null
        )
        val api = ApiService.getServiceClient(OfferApi::class.java, server.baseUrl() + "/")
        return runBlocking { api.create(ApiService.defaultHeaders(bearerToken = token), payload).body()!!.offer!! }
    }

    /**
     * Returns the id of the created bid. The date is three days from today. An empty time is shown
     * as job_time_none in the bid row, and the 20000 budget is read back on the provider's confirm
     * screen as CHF 200, split into 170 and 30.
     */
    private fun bid(token: String, offer: ListOffer, text: String = "Mache ich gern.", time: String = "10:00"): Int =
        call(token, "offer/${offer.hash}/bid/create",
            """{"idp":"${UUID.randomUUID()}","budget":20000,"date1":{"day":"${LocalDate.now().plusDays(3)}","time":"$time"},"description":"$text","tos":1}"""
        )["bid"].asJsonObject["id"].asInt

    /** the owner books the bid and the payment goes through: the offer is booked */
    private fun book(token: String, offer: ListOffer, bidId: Int): Int {
        // Books the given bid of the offer; the answer holds the payment's checkout id.
        val payment = call(token, "booking/create",
            """{"offer":${offer.identifier},"bid":$bidId,"date":1,"address":"Bahnhofstrasse 1","zip":"8001","city":"Zürich","coupon":""}""")
        val bookingId = payment["payment"].asJsonObject["checkout"].asInt
        // Paying is done on the server side; the test stops if the server does not accept the
        // booking id.
        assertTrue(server.markBookingPaid(bookingId))
        // This checkout id is what the booking screens receive as bookingIdentifier.
        return bookingId
    }

    // ------------------------------------------------------------------ the screen

    private fun HomeScreen.open(offer: ListOffer) {
        // Navigates the way the app's links do, with an OfferMeta built from the list offer. A
        // non-empty status text is taken as the sign that the screen is filled.
        nav.navigate(HomeNavigationDirections.actionGlobalOffer(OfferMeta.fromListOffer(offer)))
        KnowsTestSupport.idle()
        waitUntil { view<TextView>(R.id.statusTextView).text.isNotEmpty() }
    }

    private fun HomeScreen.texts() = KnowsTestSupport.visibleTexts(fragment.requireView())

    /**
     * Only the bar's direct ActionButton children are read, in layout order, so the asserted lists
     * check the order of the buttons too.
     */
    private fun HomeScreen.actionbar(): List<String> = view<ViewGroup>(R.id.actionbar).let { bar ->
        (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<ActionButton>().map { it.text.toString() }
    }

    /** clicks the first visible button with this label below [root] (the offer screen) */
    private fun HomeScreen.press(label: String, root: View = fragment.requireView()) {
        // Depth-first in child order. A view that is not VISIBLE hides its whole subtree, and the
        // first exact label match wins, so pass a row or section as root when the same label
        // appears twice.
        fun find(v: View): Button? {
            if (v.visibility != View.VISIBLE) return null
            if (v is Button && v.text.toString() == label) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // On failure the message lists the visible texts under root.
        checkNotNull(find(root)) { "no button '$label' in ${KnowsTestSupport.visibleTexts(root)}" }.performClick()
        KnowsTestSupport.idle()
    }

    private fun HomeScreen.bids(): RecyclerView = view(R.id.bidRecyclerView)

    /**
     * Arguments of the current entry; !! throws when the destination has none.
     */
    private fun HomeScreen.args(): android.os.Bundle = nav.currentBackStackEntry!!.arguments!!

    private fun HomeScreen.back() {
        // Meant for returning to the offer screen, since the wait below needs its status text
        // view.
        nav.popBackStack()
        KnowsTestSupport.idle()
        waitUntil { view<TextView>(R.id.statusTextView).text.isNotEmpty() }
    }

    private fun HomeScreen.refresh() {
        val swipe = view<SwipeRefreshLayout>(R.id.swipeContainer)
        // SwipeRefreshLayout has no public getter for its listener, so the private mListener field
        // is read by reflection.
        val listener = swipe.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        // Calling onRefresh directly does not show the spinner, so isRefreshing is set first.
        // Tests then wait for the screen to clear it.
        swipe.isRefreshing = true
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun HomeScreen.started(): Intent {
        var intent: Intent? = null
        // (HomeActivity's notification permission request comes first)
        waitUntil { shadowOf(activity).nextStartedActivity?.takeIf { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }?.also { intent = it } != null }
        return intent!!
    }

    /** row [position] of a list: as laid out, or bound by the list's adapter when it lies below the visible part */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.row(position: Int): View {
        // Waits until the adapter holds the position, since data arrives after the screen opens.
        waitUntil { count() > position }
        findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A row below the visible part gets a fresh holder bound by the adapter but not attached
        // to the list. Clicks on it go to the listeners the adapter sets while binding.
        return adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    private fun RecyclerView.count() = adapter!!.itemCount

    /**
     * Only the newest dialog is seen; the cast fails if it is not an androidx AlertDialog.
     */
    private fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Null when the dialog has no message view.
     */
    private fun dialogMessage() = dialog().findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        KnowsTestSupport.idle()
    }

    /**
     * The discussion is a child fragment found by its tag; !! throws until it has been added.
     */
    private fun HomeScreen.discussion(): View =
        fragment.childFragmentManager.findFragmentByTag("DiscussionFragment")!!.requireView()

    /** a view of the question composer (the rows of the list have views with the same ids) */
    private fun <T : View> HomeScreen.composer(id: Int): T =
        discussion().findViewById<View>(R.id.createMessageSection).findViewById(id)

    private fun HomeScreen.questions(): RecyclerView = discussion().findViewById(R.id.discussionRecyclerView)

    /**
     * Runs before every test.
     */
    @Before
    fun fileProvider() {
        // Android creates the manifest's providers at start; FileProvider.getUriForFile needs LocalFileProvider's paths
        val info = app.packageManager.getProviderInfo(android.content.ComponentName(app, LocalFileProvider::class.java), 0)
        // Creating it with the ProviderInfo from the package manager gives the provider the
        // authority and meta-data declared in the manifest, so the PDF and receipt content URIs
        // can be opened.
        Robolectric.buildContentProvider(LocalFileProvider::class.java).create(info)
    }

    // ------------------------------------------------------------------ the offer

    @Test
    fun ownerSeesTheOfferWithTagsMediaMapAndBidsAndPullsNewBidsIn() {
        // Both providers are registered before signIn, so the app's account is the owner.
        val provider1 = user("Beat")
        val provider2 = user("Cora")
        val owner = KnowsTestSupport.signIn()
        val offer = offer(owner.bearerToken, "Garten umgraben", rich = true)
        // Only one bid exists before the screen opens; the second one comes in after the pull to
        // refresh.
        bid(provider1, offer)
        val home = HomeScreen.start()
        home.open(offer)

        assertTrue(home.texts().containsAll(listOf("Garten umgraben", "Published", "Der Garten hinter dem Haus soll umgegraben werden.",
            "Crafts & renovation", "8001 Zürich", "CHF 250", "Anna M.")))
        // The owner's bar of a published offer with a bid.
        assertEquals(listOf("Edit", "Remove", "Chats"), home.actionbar())
        // The map shows because the rich offer has an address.
        assertEquals(View.VISIBLE, home.view<View>(R.id.mapSection).visibility)
        assertTrue(home.fragment.childFragmentManager.findFragmentById(R.id.mapContainer) is SupportMapFragment)

        // tags and media are folded until asked for
        val tags = home.view<ChipGroup>(R.id.tagsChipGroup)
        val media = home.view<RecyclerView>(R.id.mediaContainer)
        // Tags and media start folded; each toggle button unfolds its section and folds it on the
        // next click.
        assertEquals(listOf(View.GONE, View.GONE), listOf(tags.visibility, media.visibility))
        home.click(R.id.toggleTagsButton)
        home.click(R.id.toggleMediasButton)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(tags.visibility, media.visibility))
        // Chips keep the order in which the tags were sent.
        assertEquals(listOf("Garten", "Spaten"), (0 until tags.childCount).map { (tags.getChildAt(it) as Chip).text.toString() })
        // All three uploaded files have a media row.
        assertEquals(3, media.adapter!!.itemCount)
        home.click(R.id.toggleTagsButton)
        assertEquals(View.GONE, tags.visibility)

        // the bids, and a new one after pulling
        assertEquals("Bids (1)", home.view<TextView>(R.id.bidSectionTitleTextView).text.toString())
        waitUntil { home.bids().count() == 1 }
        // Row 0 is laid out, so its own texts are read.
        assertTrue(KnowsTestSupport.visibleTexts(home.bids().row(0)).containsAll(listOf("Beat M.", "Mache ich gern.", "Accept bid", "Chat")))
        // The empty time is shown in the second row.
        bid(provider2, offer, "Ich auch.", time = "")
        home.refresh()
        // Both conditions are needed: the new bid must be listed, and the refresh must have ended.
        waitUntil { home.bids().count() == 2 && !home.view<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing }
        assertEquals("Bids (2)", home.view<TextView>(R.id.bidSectionTitleTextView).text.toString())
        // Row 1 is the bid without a time.
        assertEquals(app.getString(R.string.job_time_none), home.bids().row(1).findViewById<TextView>(R.id.date1TimeTextView).text.toString())
    }

    @Test
    fun anOfferThatCannotBeLoadedKeepsItsHeaderAndStopsTheSpinner() {
        // An offer of another account that stays a draft.
        val draft = offer(user("Ida"), "Noch geheim", publish = false) // a draft is not found by others
        KnowsTestSupport.signIn()
        val home = HomeScreen.start()
        // Navigates without open, whose wait on the status text is not relied on for an offer that
        // fails to load.
        home.nav.navigate(HomeNavigationDirections.actionGlobalOffer(OfferMeta.fromListOffer(draft)))
        KnowsTestSupport.idle()
        // Refresh sets the spinner, so the wait below shows that a failed load also clears it.
        home.refresh()
        waitUntil { !home.view<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing }
        // The title comes from the OfferMeta passed in navigation, so it stays after the load
        // fails.
        assertEquals("Noch geheim", home.view<TextView>(R.id.offer_detail_tv_title).text.toString())
        assertEquals(listOf(View.GONE, View.GONE), listOf(home.view<View>(R.id.actionbar).visibility, home.view<View>(R.id.progressIndicator).visibility))
    }

    @Test
    fun anOfferWithoutBidsShowsTheEmptyListToItsOwnerAndAsksAProviderForABid() {
        val ownerEmail = KnowsTestSupport.newEmail("owner")
        val owner = KnowsTestSupport.signIn(ownerEmail)
        val offer = offer(owner.bearerToken, "Fenster putzen")
        // A var, because the screen is started again for a second account below.
        var home = HomeScreen.start()
        home.open(offer)
        // With no bids the list still has a row at position 0 that holds the empty notice.
        assertNotNull(home.bids().row(0).findViewById(R.id.contentInfoView))
        // The plain offer has no address, so there is no map.
        assertEquals(View.GONE, home.view<View>(R.id.mapSection).visibility)

        // Signing in a new account makes the next screen show the offer to a provider.
        KnowsTestSupport.signIn(KnowsTestSupport.newEmail("provider"))
        home = HomeScreen.start()
        home.open(offer)
        assertEquals(listOf("Make a bid", "Questions"), home.actionbar())
        assertTrue(home.texts().containsAll(listOf("Your bid", "You have not made a bid yet.")))
        // Questions keeps the offer destination.
        home.press("Questions")
        assertEquals(R.id.offer, home.nav.currentDestination?.id)

        // Scoped to the bid section, because the action bar has a button with the same label and
        // would be found first.
        home.press("Make a bid", home.view(R.id.bidContainer))
        assertEquals(R.id.bidFragment, home.nav.currentDestination?.id)
        val args = BidFragmentArgs.fromBundle(home.args())
        // -1 marks a bid that does not exist yet.
        assertEquals(listOf(app.getString(R.string.job_send_bid_nav_title), offer.hash, -1), listOf(args.title, args.offerHash, args.bidIdentifier))
    }

    @Test
    fun theOfferIsSharedAndItsCustomerShown() {
        val owner = KnowsTestSupport.signIn()
        val offer = offer(owner.bearerToken, "Hecke schneiden")
        val home = HomeScreen.start()
        home.open(offer)

        val toolbar = home.activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        assertNotNull(toolbar.menu.findItem(R.id.share_menu_item))
        // The share item is on the activity's toolbar, so it is clicked through the activity's
        // shadow.
        shadowOf(home.activity).clickMenuItem(R.id.share_menu_item)
        val chooser = home.started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text must be the offer's href as the server reports it.
        val href = call(owner.bearerToken, "offer/${offer.hash}")["offer"].asJsonObject["href"].asString
        assertEquals(listOf(Intent.ACTION_SEND, href, "Hecke schneiden"),
            listOf(send.action, send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TITLE)))

        home.click(R.id.customerSection)
        assertEquals(R.id.profileInfo, home.nav.currentDestination?.id)
        // The customer is the owner, so the profile opened is that account's.
        assertEquals(owner.identifier, ProfileInfoFragmentArgs.fromBundle(home.args()).profileInfo.identifier)
    }

    @Test
    fun mediaOpenInTheirViewersAndAPdfInAnotherApp() {
        val owner = KnowsTestSupport.signIn()
        val offer = offer(owner.bearerToken, "Garten umgraben", rich = true)
        val home = HomeScreen.start()
        home.open(offer)
        // The media rows exist only after unfolding.
        home.click(R.id.toggleMediasButton)
        val media = home.view<RecyclerView>(R.id.mediaContainer)
        assertEquals(3, media.count())
        fun open(position: Int) {
            media.row(position).performClick()
            KnowsTestSupport.idle()
        }

        // Position 0 is the image, following the upload order in offer.
        open(0)
        val image = home.started()
        assertEquals(ImageViewerActivity::class.java.name, image.component?.className)
        val imageMeta = ImageViewerActivityArgs.fromBundle(image.extras!!).meta!!
        assertTrue(imageMeta.name == "garten.png" && imageMeta.url.endsWith("/garten.png"))
        // Building the viewer with the recorded intent checks that it sets up with these
        // arguments.
        Robolectric.buildActivity(ImageViewerActivity::class.java, image).setup()

        open(1)
        val video = home.started()
        val videoMeta = MediaPlayerActivityArgs.fromBundle(video.extras!!).meta!!
        assertTrue(videoMeta.source == 2 && videoMeta.title == "rundgang.mp4" && videoMeta.content.endsWith("/rundgang.mp4"))
        val player = Robolectric.buildActivity(MediaPlayerActivity::class.java, video).setup().get()
        // The player has been created and attached to the view.
        assertNotNull(player.findViewById<androidx.media3.ui.PlayerView>(R.id.playerView).player)

        open(2)
        val pdf = home.started()
        // The PDF is handed to another app through a content URI of the app's provider.
        assertEquals(listOf(Intent.ACTION_VIEW, "application/pdf", "ch.knows.app.provider"), listOf(pdf.action, pdf.type, pdf.data?.authority))
        // The bytes read through the provider are exactly the bytes that were uploaded.
        assertTrue(app.contentResolver.openInputStream(pdf.data!!)!!.use { it.readBytes() }.contentEquals(PDF))
    }

    @Test
    fun ownerEditsRemovesAndPostsTheOfferAgain() {
        val provider = user("Beat")
        val owner = KnowsTestSupport.signIn()
        val offer = offer(owner.bearerToken, "Keller räumen")
        val home = HomeScreen.start()
        home.open(offer)

        home.press("Edit")
        // Edit asks first; the publish screen is started only after confirming.
        confirm()
        // Started for a result, so the result can be delivered back to the same request below.
        val edit = shadowOf(home.activity).nextStartedActivityForResult
        assertEquals(listOf(AddOfferActivity::class.java.name, "edit", offer.hash),
            listOf(edit.intent.component?.className, edit.intent.getStringExtra("mode"), edit.intent.getStringExtra("hash")))
        // The bid is made while the publish screen is open, so the count below changes only if the
        // screen loads the offer again.
        bid(provider, offer) // meanwhile; back from the publish screen the offer is loaded anew
        shadowOf(home.activity).receiveResult(edit.intent, Activity.RESULT_OK, Intent().putExtra("LocationSearchDialogFragment", "void"))
        // "Bids (1)" shows that the reload after the result took place.
        waitUntil { home.view<TextView>(R.id.bidSectionTitleTextView).text.toString() == "Bids (1)" }

        home.press("Remove")
        confirm()
        // After the first confirmation a second dialog reports the removal; it is confirmed as
        // well.
        waitUntil { dialogMessage() == "Your task is no longer visible. You can post it again at any time." }
        confirm()
        waitUntil { home.view<TextView>(R.id.statusTextView).text.toString() == "Archived" }
        // An archived offer offers only posting again.
        assertEquals(listOf("Post again"), home.actionbar())

        home.press("Post again")
        confirm()
        val republish = shadowOf(home.activity).nextStartedActivityForResult
        // Posting again starts the publish screen in republish mode for the same hash.
        assertEquals(listOf("republish", offer.hash), listOf(republish.intent.getStringExtra("mode"), republish.intent.getStringExtra("hash")))
    }

    @Test
    fun ownerChatsWithTheProvidersAndAcceptsABid() {
        val provider1 = user("Beat")
        val provider2 = user("Cora")
        val owner = KnowsTestSupport.signIn()
        val offer = offer(owner.bearerToken, "Umzug Hilfe")
        val bid1 = bid(provider1, offer)
        val bid2 = bid(provider2, offer, "Ich auch.")
        val home = HomeScreen.start()
        home.open(offer)

        home.press("Chats")
        // The dialog lists one chat for each bid.
        assertEquals(2, dialog().listView.adapter.count)
        // Item 1 is the second bid, made by the second provider.
        dialog().listView.performItemClick(null, 1, 1L)
        KnowsTestSupport.idle()
        assertEquals(R.id.home_nav_chat_detail, home.nav.currentDestination?.id)
        val meta = ChatFragmentArgs.fromBundle(home.args()).meta!!
        // The chat is bound to that bid and offer.
        assertEquals(listOf<Any?>("Umzug Hilfe", "Cora M.", bid2, offer.identifier), listOf(meta.title, meta.userName, meta.bidId, meta.offerId))
        home.back()

        // Scoped to row 0 so that the row's own Chat button is pressed; row 0 is the first bid.
        home.press("Chat", home.bids().row(0))
        assertEquals(bid1, ChatFragmentArgs.fromBundle(home.args()).meta!!.bidId)
        home.back()

        home.press("Accept bid", home.bids().row(0))
        assertEquals(R.id.bidAcceptFragment, home.nav.currentDestination?.id)
        val accept = BidAcceptFragmentArgs.fromBundle(home.args())
        // Accepting goes through a screen that collects details, flagged by collectDetails.
        assertEquals(listOf<Any>(offer.hash, bid1, true), listOf(accept.offerHash, accept.bidIdentifier, accept.collectDetails))
    }

    @Test
    fun providerEditsTheirBidChatsVerifiesAndWithdrawsIt() {
        // The owner is another account and the app's user is the provider.
        val owner = user("Doris")
        val provider = KnowsTestSupport.signIn()
        val offer = offer(owner, "Parkett schleifen")
        val bidId = bid(provider.bearerToken, offer)
        val home = HomeScreen.start()
        home.open(offer)
        // The provider's bar with an open bid.
        assertEquals(listOf("Edit bid", "Withdraw bid", "Chat", "Questions", "Verify account"), home.actionbar())
        // The bid row shows the provider's own actions as well.
        assertTrue(KnowsTestSupport.visibleTexts(home.bids().row(0)).containsAll(listOf("Mache ich gern.", "Edit bid", "Withdraw bid")))

        home.press("Edit bid")
        assertEquals(R.id.bidFragment, home.nav.currentDestination?.id)
        val args = BidFragmentArgs.fromBundle(home.args())
        // Edit reuses the bid form with the update title and the existing bid's id.
        assertEquals(listOf<Any>(app.getString(R.string.job_send_bid_update_nav_title), bidId), listOf(args.title, args.bidIdentifier))
        home.back()

        home.press("Chat")
        val meta = ChatFragmentArgs.fromBundle(home.args()).meta!!
        assertEquals(listOf<Any?>("Doris M.", bidId), listOf(meta.userName, meta.bidId))
        home.back()

        home.press("Verify account")
        // Verification leaves the navigation graph and starts its own activity.
        assertEquals(VerifyStatusFragmentHolderActivity::class.java.name, home.started().component?.className)

        home.press("Withdraw bid")
        val asked = dialog()
        confirm()
        // The identity check waits for a new dialog, since the first one asked and the second one
        // reports.
        waitUntil { dialog() !== asked }
        assertEquals("Your bid has been withdrawn.", dialogMessage())
        confirm()
        // After withdrawing, the screen is back to a provider who has not made a bid.
        waitUntil { home.texts().contains("You have not made a bid yet.") }
        assertEquals(listOf("Make a bid", "Questions"), home.actionbar())
    }

    @Test
    fun aBookedOfferHandsEachBookingStepOnToItsScreen() {
        val provider = user("Emil")
        val owner = KnowsTestSupport.signIn()
        val offer = offer(owner.bearerToken, "Wohnung reinigen")
        // The bid, its booking and its payment are all made before the screen opens.
        val bookingId = book(owner.bearerToken, offer, bid(provider, offer))
        val home = HomeScreen.start()
        home.open(offer)
        // The owner's bar for a paid booking.
        assertEquals(listOf("Confirm", "Chat", "Cancel", "Report a problem", "Receipt"), home.actionbar())

        home.press("Confirm")
        // For the owner the confirm screen uses the payment title and gets this booking id.
        val confirm = BookingConfirmFragmentArgs.fromBundle(home.args())
        assertEquals(listOf<Any>(app.getString(R.string.job_alert_job_confirm_payment_title), offer.hash, bookingId),
            listOf(confirm.title, confirm.offerHash, confirm.bookingIdentifier))
        home.back()
        home.press("Cancel")
        assertEquals(bookingId, BookingStornoFragmentArgs.fromBundle(home.args()).bookingIdentifier)
        home.back()
        home.press("Report a problem")
        assertEquals(bookingId, ContactSupportFragmentArgs.fromBundle(home.args()).bookingIdentifier)
        home.back()

        home.press("Receipt")
        val receipt = home.started()
        assertEquals(listOf(Intent.ACTION_VIEW, "application/pdf"), listOf(receipt.action, receipt.type))
        // The receipt is opened through a content URI and its content starts as a PDF.
        assertTrue(app.contentResolver.openInputStream(receipt.data!!)!!.use { String(it.readBytes()) }.startsWith("%PDF"))
    }

    @Test
    fun aBookedProviderConfirmsAddsABankAccountAndRates() {
        val owner = user("Franz")
        val providerEmail = KnowsTestSupport.newEmail("provider")
        val provider = KnowsTestSupport.signIn(providerEmail)
        // The provider is marked verified on the server before the offer and booking exist.
        server.setVerification(providerEmail, "verified", "", "")
        val offer = offer(owner, "Balkon streichen")
        val bookingId = book(owner, offer, bid(provider.bearerToken, offer))
        // The owner confirms first, so the provider's confirm screen uses the finish title.
        call(owner, "booking/$bookingId/confirm", "{}")
        val home = HomeScreen.start()
        home.open(offer)
        assertEquals(listOf("Confirm", "Chat", "Cancel", "Report a problem", "Bank account"), home.actionbar())

        home.press("Confirm")
        assertEquals(app.getString(R.string.job_alert_job_confirm_finish_title), BookingConfirmFragmentArgs.fromBundle(home.args()).title)
        // The amounts are read only once the content section is visible.
        waitUntil { home.view<View>(R.id.contentSection).visibility == View.VISIBLE }
        // the bid form's 85 %: CHF 170 of the 200 paid out, CHF 30 fee
        assertTrue(KnowsTestSupport.visibleTexts(home.fragment.requireView()).containsAll(listOf("CHF 170", "CHF 30")))
        home.back()
        home.press("Bank account")
        assertEquals(R.id.bankAccountListFragment, home.nav.currentDestination?.id)
        home.back()

        // With both confirmations in, Rate becomes the first action after a refresh.
        call(provider.bearerToken, "booking/$bookingId/confirm", "{}")
        home.refresh()
        waitUntil { home.actionbar().firstOrNull() == "Rate" }
        home.press("Rate")
        assertEquals(offer.hash, RatingCreateFragmentArgs.fromBundle(home.args()).offerHash)
    }

    // ------------------------------------------------------------------ questions and answers

    @Test
    fun questionsAreAskedAndAnswered() {
        val owner = user("Gret")
        KnowsTestSupport.signIn()
        val offer = offer(owner, "Velo flicken")
        val home = HomeScreen.start()
        home.open(offer)
        // With no questions the list holds the empty notice at row 0, and the composer is open to
        // a provider.
        assertNotNull(home.questions().row(0).findViewById(R.id.contentInfoView))
        assertEquals(View.VISIBLE, home.composer<View>(R.id.createMessageSection).visibility)

        // Submitting an empty message shows a validation dialog, which is dismissed before typing.
        home.composer<View>(R.id.submitButton).performClick()
        KnowsTestSupport.idle()
        waitUntil { dialogMessage() == app.getString(R.string.chat_message_validation_notempty) }
        dialog().dismiss()

        home.composer<EditText>(R.id.messageEditText).setText("Hast du Flickzeug?")
        home.composer<View>(R.id.submitButton).performClick()
        waitUntil { home.questions().count() == 2 } // the question and its answer row
        assertTrue(KnowsTestSupport.visibleTexts(home.questions().row(0)).contains("Hast du Flickzeug?"))

        // The answer button sits in the row below the question and opens an answer section in that
        // row.
        home.questions().row(1).findViewById<View>(R.id.answerButton).performClick()
        waitUntil { home.questions().row(1).findViewById<View>(R.id.answerSection).visibility == View.VISIBLE }
        // The row is read again after the wait, since row can hand back a freshly bound holder.
        val row = home.questions().row(1)
        row.findViewById<EditText>(R.id.messageEditText).setText("Ja, im Keller.")
        row.findViewById<View>(R.id.submitButton).performClick()
        // The answer adds a row, so the list grows from two to three.
        waitUntil { home.questions().count() == 3 }
        assertTrue(KnowsTestSupport.visibleTexts(home.questions().row(1)).contains("Ja, im Keller."))
        val topic = call(owner, "discussion/${offer.hash}/list", method = "GET")["topics"].asJsonArray[0].asJsonObject
        // The answer reached the server under the first topic.
        assertEquals("Ja, im Keller.", topic["answers"].asJsonArray[0].asJsonObject["post"].asString)
    }

    @Test
    fun attachmentsOfQuestionsAreUploadedAndOpened() {
        // The uploads run as WorkManager jobs, so a test WorkManager with a synchronous executor
        // is set up first.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val owner = user("Hans")
        KnowsTestSupport.signIn()
        val offer = offer(owner, "Lampe montieren")
        // The owner posts a question with a video attachment directly over the API, so the list
        // starts with a question and its answer row.
        call(owner, "discussion/${offer.hash}/post",
            """{"sid":"v1","topic":0,"message":"Ein Video","attachment":{"storage":"cloudinary","identifier":"discussionUpload/${offer.hash}/clip","options":{"resource_type":"video","url":"${server.baseUrl()}/clip.mp4"}},"context":"all"}""")
        val home = HomeScreen.start()
        home.open(offer)
        waitUntil { home.questions().count() == 2 }

        home.composer<View>(R.id.addAttachmentButton).performClick()
        KnowsTestSupport.idle()
        KnowsTestSupport.pickPicture(home.activity, 3, PNG)
        // The picked picture opens the attachment view in the composer.
        assertEquals(View.VISIBLE, home.composer<View>(R.id.attachmentHostView).visibility)
        home.composer<EditText>(R.id.messageEditText).setText("So sieht es aus.")
        home.composer<View>(R.id.submitButton).performClick()
        // Cloudinary's SDK uploads in a WorkManager job (to the stand-in server): let it run once it is queued
        val work = WorkManager.getInstance(app)
        waitUntil { work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().isNotEmpty() }
        // Work with constraints stays enqueued in the test WorkManager until its test driver marks
        // them met, so every enqueued job is released here.
        work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().forEach {
            WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id)
        }
        // Four rows: two questions, each with an answer row.
        waitUntil(20_000) { home.questions().count() == 4 }

        val topics = call(owner, "discussion/${offer.hash}/list", method = "GET")["topics"].asJsonArray
        // Topic 1 is the question sent from the app; the server stored its picture as an image.
        val attachment = topics[1].asJsonObject["attachment"].asJsonObject
        assertEquals("image", attachment["options"].asJsonObject["resource_type"].asString)

        // Row 2 is the app's question, and its attachment opens the image viewer with the server's
        // download URL.
        home.questions().row(2).findViewById<View>(R.id.attachmentSection).performClick()
        KnowsTestSupport.idle()
        val image = ImageViewerActivityArgs.fromBundle(home.started().extras!!).meta!!
        assertEquals(attachment["download_url"].asString, image.url)

        home.questions().row(0).findViewById<View>(R.id.attachmentSection).performClick()
        KnowsTestSupport.idle()
        val videoIntent = home.started()
        val video = MediaPlayerActivityArgs.fromBundle(videoIntent.extras!!).meta!!
        // Row 0 is the video question, opened in the media player with the identifier that was
        // posted.
        assertEquals(MediaPlayerActivity.MediaMeta(1, "clip", "discussionUpload/${offer.hash}/clip"), video)
        val player = Robolectric.buildActivity(MediaPlayerActivity::class.java, videoIntent).setup().get()
        assertNotNull(player.findViewById<androidx.media3.ui.PlayerView>(R.id.playerView).player) // Cloudinary's player
    }

    companion object {
        /**
         * Decoded once with flags 0, the default mode; the same bytes are used for uploads and the
         * picked picture.
         */
        private val PNG = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0
        )
        /**
         * 4 + 8 + 12 bytes, 24 in all, the same value the first four bytes carry.
         */
        private val MP4 = byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray() + ByteArray(12)
        /**
         * Only the prefix "%PDF" and the exact bytes matter to the tests that read these back.
         */
        private val PDF = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".toByteArray()
    }
}
