/*
 * Robolectric tests of the chat screens, signed in as a customer. Each test first builds a
 * conversation over the server API as a provider: a bid on the customer's offer, the chat looked
 * up through that bid, and one opening message. Only then does it call HomeScreen.start() and
 * drive the chat list or chat detail through the navigation controller, clicks and typed text.
 * Screen contents are checked inside waitUntil instead of right after idle(). Results are also
 * read back from the server with the provider's token, to confirm what the app posted.
 */
package ch.knows.app.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ch.knows.app.HomeNavigationDirections
import ch.knows.app.KnowsTestSupport
import ch.knows.app.KnowsTestSupport.app
import ch.knows.app.KnowsTestSupport.call
import ch.knows.app.KnowsTestSupport.server
import ch.knows.app.KnowsTestSupport.waitUntil
import ch.knows.app.R
import ch.knows.app.content.chat.ChatMeta
import ch.knows.app.content.profil.ProfileInfoFragmentArgs
import ch.knows.app.data.LocalFileProvider
import ch.knows.app.data.api.offer.ListOffer
import ch.knows.app.data.model.AppUser
import ch.knows.app.discover.HomeScreen
import ch.knows.app.presenting.ImageViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/**
 * RobolectricTestRunner runs every test on a simulated Android framework inside the JVM, so views,
 * dialogs and started intents can be inspected directly.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    /** a provider's bid on a customer's offer, with the provider's first message; the app is signed in as the customer */
    private class Talk(val provider: AppUser, val offer: ListOffer, val bidId: Int, val chatId: Int)

    /**
     * The provider signs in first and the customer second, the same order Deals.deal uses when the
     * app acts as the customer; swapping these two calls would change whose side the screens show.
     */
    private fun talk(): Talk {
        val provider = KnowsTestSupport.signIn(KnowsTestSupport.newEmail("provider"))
        val customer = KnowsTestSupport.signIn()
        val offer = HomeScreen.offer(customer, "Garten umgraben bitte")
        /**
         * Budget 5000 follows the same scale as Deals.bid (chf * 100), so this bid is CHF 50, for
         * a day three days ahead with no time set.
         */
        val bid = call(provider.bearerToken, "offer/${offer.hash}/bid/create",
            """{"idp":"b1","budget":5000,"date1":{"day":"${LocalDate.now().plusDays(3)}","time":""},"description":"Mache ich gern.","tos":1}""")
        /**
         * The bid response carries no chat id, so the chat is found through the bid's
         * chatmessage/list call and its "chat.id" field.
         */
        val bidId = bid["bid"].asJsonObject["id"].asInt
        val chatId = call(provider.bearerToken, "bid/$bidId/chatmessage/list")["chat"].asJsonObject["id"].asInt
        /**
         * This post becomes the only message, and showsTalk waits for exactly this text.
         */
        call(provider.bearerToken, "chat/$chatId/post", """{"sid":"p1","message":"Hallo, wann passt es?","attachment":null}""")
        return Talk(provider, offer, bidId, chatId)
    }

    private fun HomeScreen.messages() = view<RecyclerView>(R.id.messageRecyclerView)

    private fun HomeScreen.openChat(meta: ChatMeta) {
        nav.navigate(HomeNavigationDirections.actionGlobalChatDetail(meta))
        KnowsTestSupport.idle()
    }

    /**
     * Reads the texts of the rows the RecyclerView has laid out, not the adapter's data, so the
     * result only holds messages that have views.
     */
    private fun HomeScreen.messageTexts(): List<String> = (0 until messages().childCount).map {
        messages().getChildAt(it).findViewById<TextView>(R.id.contentTextView).text.toString()
    }

    /** the chat of [talk] is shown: its offer's title and the provider's first message */
    private fun HomeScreen.showsTalk(talk: Talk) {
        // Passes only when the list equals exactly this one message, so a stale or duplicated row
        // keeps it waiting.
        waitUntil { messageTexts() == listOf("Hallo, wann passt es?") }
        assertEquals(talk.offer.title, view<TextView>(R.id.item_chat_detail_tv_title).text.toString())
    }

    /**
     * The text is set before the click because the submit handler reads the field; an empty field
     * leads to the validation error checked in sendingAMessage...
     */
    private fun HomeScreen.send(text: String) {
        view<EditText>(R.id.messageEditText).setText(text)
        click(R.id.submitButton)
    }

    @Test
    fun chatTabListsTheChatsOfTheUserAndOpensAChatOrTheProfile() {
        val talk = talk()
        val home = HomeScreen.start()
        home.tab(R.id.home_nav_chat_list)
        val list = home.view<RecyclerView>(R.id.chat_list_recycler_view)
        // The list loads asynchronously; waiting for exactly one row also proves no other chat
        // belongs to the customer.
        waitUntil { list.childCount == 1 }
        assertTrue(KnowsTestSupport.visibleTexts(list.getChildAt(0)).contains(talk.offer.title))

        // Tapping the avatar must navigate to profileInfo with the provider, not the signed-in
        // customer, as the argument.
        list.getChildAt(0).findViewById<View>(R.id.item_chat_civ_profile).performClick()
        KnowsTestSupport.idle()
        assertEquals(R.id.profileInfo, home.nav.currentDestination?.id)
        assertEquals(talk.provider.identifier, ProfileInfoFragmentArgs.fromBundle(home.nav.currentBackStackEntry!!.arguments!!).profileInfo.identifier)
        home.nav.popBackStack()
        KnowsTestSupport.idle()

        // Waits again after popping back, because the list may rebind its rows before they can be
        // clicked.
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        KnowsTestSupport.idle()
        assertEquals(R.id.home_nav_chat_detail, home.nav.currentDestination?.id)
        home.showsTalk(talk)
    }

    @Test
    fun aChatOpensByItsIdByTheBidAndByTheOffer() {
        val talk = talk()
        val home = HomeScreen.start()
        // Three ChatMeta values that each carry only one key (chat id, bid id or offer id); every
        // one must resolve to the same conversation.
        for (meta in listOf(ChatMeta("", chatId = talk.chatId), ChatMeta("", bidId = talk.bidId), ChatMeta("", offerId = talk.offer.identifier))) {
            home.openChat(meta)
            home.showsTalk(talk)
        }
    }

    @Test
    fun sendingAMessageAddsItAndAnEmptyOneIsRefused() {
        val talk = talk()
        val home = HomeScreen.start()
        home.openChat(ChatMeta("", bidId = talk.bidId))
        // Waits for the opening message so the later two-message comparison starts from a loaded
        // list.
        waitUntil { home.messages().childCount == 1 }

        home.send("")
        val error = home.view<TextView>(R.id.errorMessageTextView)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(app.getString(R.string.chat_message_validation_notempty), error.text.toString())

        home.send("Morgen um 10 Uhr?")
        // A successful send both appends the message and hides the earlier error, and the input is
        // cleared.
        waitUntil { home.messageTexts() == listOf("Hallo, wann passt es?", "Morgen um 10 Uhr?") }
        assertEquals(View.GONE, error.visibility)
        assertEquals("", home.view<EditText>(R.id.messageEditText).text.toString())
        // The server's list is read with the provider's token; index 1 is the customer's message
        // after the opening post.
        val posts = call(talk.provider.bearerToken, "chat/${talk.chatId}/list")["posts"].asJsonArray
        assertEquals("Morgen um 10 Uhr?", posts[1].asJsonObject["content"].asString)

        // the swipe reloads: a reply of the provider shows
        call(talk.provider.bearerToken, "chat/${talk.chatId}/post", """{"sid":"p2","message":"Passt!","attachment":null}""")
        home.view<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeContainer).let {
            // SwipeRefreshLayout offers no public way to fire its refresh, so the private
            // mListener field is read by reflection and onRefresh is called directly; this depends
            // on that field name in the library.
            val listener = it.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(it)
            (listener as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        waitUntil { home.messageTexts().lastOrNull() == "Passt!" }
    }

    @Test
    fun aPictureIsAttachedUploadedSentAndOpened() {
        // The WorkManager must be set up with a SynchronousExecutor before the upload is queued,
        // so that queued work runs on the calling thread once released.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val talk = talk()
        val home = HomeScreen.start()
        home.openChat(ChatMeta("", chatId = talk.chatId))
        waitUntil { home.messages().childCount == 1 }

        // pick a document: the picker answers with a picture
        home.click(R.id.pickMediaButton)
        // Answers the picker with the PNG bytes; the attachment preview must then be visible.
        KnowsTestSupport.pickPicture(home.activity, 3, PNG)
        assertEquals(View.VISIBLE, home.view<View>(R.id.attachmentHostView).visibility)

        // Cloudinary's SDK uploads in a WorkManager job (to the stand-in server): let it run once it is queued
        home.click(R.id.submitButton)
        val work = WorkManager.getInstance(app)
        waitUntil { work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().isNotEmpty() }
        // Queued work waits for its constraints; marking them met through the test driver is what
        // lets the upload run.
        work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().forEach {
            WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id)
        }
        // The upload path takes longer than a plain post, hence the larger limit given to
        // waitUntil.
        waitUntil(20_000) { home.messages().childCount == 2 }
        assertEquals(View.INVISIBLE, home.view<View>(R.id.attachmentHostView).visibility)
        // The second server post must carry an attachment whose options report an image resource
        // type.
        val attachment = call(talk.provider.bearerToken, "chat/${talk.chatId}/list")["posts"].asJsonArray[1].asJsonObject["attachment"].asJsonObject
        assertEquals("image", attachment["options"].asJsonObject["resource_type"].asString)

        home.messages().getChildAt(1).performClick()
        KnowsTestSupport.idle()
        // Robolectric records started intents on the activity's shadow; the next one must target
        // ImageViewerActivity.
        val viewer = shadowOf(home.activity).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, viewer.component?.className)
    }

    companion object {
        /**
         * Raw bytes handed to the picker; flags 0 is Base64.DEFAULT.
         */
        private val PNG = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0
        )
    }
}
