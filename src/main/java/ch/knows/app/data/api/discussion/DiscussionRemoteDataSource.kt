/*
 * Wraps DiscussionApi calls for listing and posting discussion messages. Each call reads the
 * client identifier and user access token from SharedPreferences to build its headers. Each method
 * checks the HTTP status first, then the code field inside the body. A bad body code becomes an
 * ApiPayloadException. An unsuccessful response or a null body falls through to the exception from
 * ResponseHelper.
 */
package ch.knows.app.data.api.discussion

import android.content.SharedPreferences
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.CloudAssetUpload
import ch.knows.app.data.api.ResponseHelper

class DiscussionRemoteDataSource(
    private val discussionApi: DiscussionApi,
    private val settings: SharedPreferences
) {

    suspend fun fetchByOfferHash(offerHash: String) : Discussion {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val userAccessToken = settings.getString("user_accesstoken", "") ?: ""

        val headers = ApiService.defaultHeaders(clientIdentifier, userAccessToken)
        var response = discussionApi.list(headers, offerHash)
        if (response.isSuccessful) {
            // A null body skips this block and reaches the throw below, even when the HTTP status
            // succeeded.
            response.body()?.run {
                // Only a body code of exactly 200 counts as success here, unlike create, which
                // also accepts 201.
                if(code != 200) {
                    throw ApiPayloadException(code, "", null)
                } else {
                    return Discussion(
                        status,
                        topics
                    )
                }
            }
        }
        throw ResponseHelper.apiResponseException(response.raw())
    }

    suspend fun create(
        localId: String,
        offerHash: String,
        topicId: Int,
        message: String,
        cloudAsset: CloudAssetUpload?,
        context: String
    ) : ListDiscussion {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val userAccessToken = settings.getString("user_accesstoken", "") ?: ""

        val headers = ApiService.defaultHeaders(clientIdentifier, userAccessToken)
        val postPayload = PostPayload(localId, topicId, message, cloudAsset, context)

        val response = discussionApi.post(headers, offerHash, postPayload)
        if (response.isSuccessful) {
            response.body()?.run {
                if(code == 200 || code == 201) {
                    // Returns the created post as a ListDiscussion taken from the PostResponse
                    // body.
                    return post
                } else {
                    throw ApiPayloadException(code, this.message, null)
                }
            }
        }
        throw ResponseHelper.apiResponseException(response.raw())
    }
}
