/*
 * Reads an offer's discussion from the remote data source and creates posts in it, uploading an
 * optional attachment to cloud storage before the post is sent.
 */
package ch.knows.app.data

import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiResponseException
import ch.knows.app.data.api.CloudAssetUpload
import ch.knows.app.data.api.discussion.Discussion
import ch.knows.app.data.api.discussion.DiscussionRemoteDataSource
import ch.knows.app.data.api.discussion.ListDiscussion
import ch.knows.app.data.api.discussion.ListTopic
import ch.knows.app.data.model.LocalAttachment
import ch.knows.app.external.CloudinaryCloudStorage

class DiscussionRepository(private val discussionRemoteDataSource: DiscussionRemoteDataSource) {

    /**
     * Exceptions from the data source propagate unchanged; the annotation only declares them for
     * Java callers.
     */
    @Throws(ApiPayloadException::class, ApiResponseException::class)
    suspend fun findByOfferHash(offerHash: String) : Discussion {
        return discussionRemoteDataSource.fetchByOfferHash(offerHash)
    }

    @Throws(ApiPayloadException::class, ApiResponseException::class)
    suspend fun createPost(offerHash: String, topic: ListTopic?, localId: String, content: String, attachment: LocalAttachment?) : ListDiscussion {
        var upload : CloudAssetUpload? = null
        // The upload runs before the post is created, so if it throws, no post is made; without an
        // attachment, null is passed on.
        if(attachment != null) {
            upload = CloudinaryCloudStorage.uploadDiscussionAttachment(offerHash, attachment)
        }

        // A null topic is sent as identifier 0, and the audience argument is always "all".
        return discussionRemoteDataSource.create(localId, offerHash, topic?.identifier ?: 0, content, upload, "all")
    }
}
