/*
 * Fronts chat data: chat lists come from chatRemoteDataSource, while single chats, messages and
 * message creation go through chatMessageRemoteDataSource. Chats from getForUser and
 * findByIdentifier are cached in chatByIdentifier; the bid, offer and message lookups always go to
 * the network. createMessage runs on the IO dispatcher, uploading any attachment before sending
 * the message.
 */
package ch.knows.app.data

import android.content.SharedPreferences
import android.util.Log

import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiResponseException
import ch.knows.app.data.api.CloudAssetUpload
import ch.knows.app.data.api.chat.ChatMessageRemoteDataSource
import ch.knows.app.data.api.chat.ChatRemoteDataSource
import ch.knows.app.data.api.chat.ChatWithMessages
import ch.knows.app.data.api.chat.ListChat
import ch.knows.app.data.api.chat.ListChatMessage
import ch.knows.app.data.model.LocalAttachment
import ch.knows.app.external.CloudinaryCloudStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatRepository(
    private val settings: SharedPreferences,
    private val chatRemoteDataSource: ChatRemoteDataSource,
    internal val chatMessageRemoteDataSource: ChatMessageRemoteDataSource
) {
    /**
     * Never cleared, so entries stay for the repository's lifetime; a later getForUser overwrites
     * entries with matching ids.
     */
    private val chatByIdentifier = hashMapOf<Int, ListChat>()

    /**
     * Get all current chats for the user
     */
    suspend fun getForUser(): List<ListChat> {
        // A null result returns an empty list and leaves the cache untouched.
        chatRemoteDataSource.fetchAll()?.let { chats ->
            chats.forEach {
                chatByIdentifier[it.identifier] = it
            }
            return chats
        }

        return emptyList()
    }

    @Throws(ApiResponseException::class)
    suspend fun findByIdentifier(chatId: Int): ListChat? {
        // Only a cache miss hits the network; if the response carries no chat, nothing is cached
        // and null is returned. The fetched messages are discarded.
        if (!chatByIdentifier.containsKey(chatId)) {
            // fetch chat directly
            val chatWithMessages = chatMessageRemoteDataSource.fetchByChatId(chatId)
            chatWithMessages.chat?.let {
                chatByIdentifier[chatId] = it
            }
        }

        return chatByIdentifier[chatId]
    }

    @Throws(ApiPayloadException::class, ApiResponseException::class)
    suspend fun findByBidIdentifier(bidId: Int): ChatWithMessages {
        return chatMessageRemoteDataSource.fetchByBidId(bidId)
    }

    @Throws(ApiPayloadException::class, ApiResponseException::class)
    suspend fun findByOfferIdentifier(offerId: Int): ChatWithMessages {
        Log.e("App", "findByOfferIdentifier $offerId")
        return chatMessageRemoteDataSource.fetchByOfferId(offerId)
    }

    @Throws(ApiResponseException::class)
    suspend fun findMessagesByChat(chatId: Int): List<ListChatMessage>? {
        // Messages are not cached, so every call refetches the whole chat.
        return chatMessageRemoteDataSource.fetchByChatId(chatId).messages
    }

    suspend fun createMessage(chatId: Int, localId: String, content: String, attachment: LocalAttachment?): ListChatMessage {
        return withContext(Dispatchers.IO) {
            // The upload runs first so the created message can reference the asset; if the upload
            // throws, no message is created.
            var asset: CloudAssetUpload? = null
            if (attachment != null) {
                Log.e("App", "begin cloudinary upload")
                asset = CloudinaryCloudStorage.uploadChatItemAttachment(chatId, attachment)
            }

            Log.e("App", "begin create message")
            // Asset stays null when there is no attachment.
            val message = chatMessageRemoteDataSource.create(
                localId = localId,
                chatId = chatId,
                message = content,
                cloudAsset = asset
            )
            Log.e("App", "create message done")

            return@withContext message
        }
    }
}
