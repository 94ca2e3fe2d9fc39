/*
 * Builds unsigned Cloudinary delivery URLs and uploads local attachments through MediaManager, so
 * every call relies on an initialized MediaManager. Preview URLs fall back to the asset's own
 * identifier and add a 100-pixel limit-crop transformation. Uploads go into a folder derived from
 * a chat id or an offer hash. uploadAttachment turns the callback-based upload into a suspend
 * function, which resumes once, from onSuccess or onError.
 */
package ch.knows.app.external

import android.util.Log
import ch.knows.app.data.api.CloudAsset
import ch.knows.app.data.api.CloudAssetUpload
import ch.knows.app.data.model.LocalAttachment
import ch.knows.app.data.model.LocalAttachment.InternalType
import com.cloudinary.android.MediaManager
import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.UploadCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object CloudinaryCloudStorage {

    fun downloadUrlForPublicId(publicId: String): String {

        return MediaManager.get().url().publicId(publicId).signed(false).generate()
    }

    // ====================================================================================
    // Preview Images
    // ====================================================================================

    fun previewImageUrlForCloudAsset(cloudAsset: CloudAsset): String {

        val assetIdentifier: String = cloudAsset.identifier
        // A missing or empty preview identifier falls back to the main identifier, so the asset
        // serves as its own preview.
        var previewAssetIdentifier: String? = cloudAsset.options.previewIdentifier

        if (previewAssetIdentifier.isNullOrEmpty()) {
            previewAssetIdentifier = assetIdentifier
        }

        return previewImageUrlForPublicId(previewAssetIdentifier, cloudAsset.options.resourceType)
    }

    /**
     * ofType becomes the URL's resource type, such as image, video or raw, so it should match the
     * type used at upload.
     */
    fun previewImageUrlForPublicId(publicId: String, ofType: String): String {
        val urlBuilder = MediaManager.get().url().publicId(publicId)
            .resourceType(ofType)
            .signed(false)
        // The transformation is changed in place on the builder, so its return value need not be
        // kept. A limit crop only scales down to 100 pixels high, and an aspect ratio of 1.0
        // requests a square.
        urlBuilder.transformation()
            .height("100")
            .aspectRatio(1.0)
            .crop("limit")
            .quality(100)
        return urlBuilder.generate()
    }

    // ====================================================================================
    // Folder Paths
    // ====================================================================================

    private fun uploadFolderForChatItem(chatIdentifier: Int): String {
        // Chat 42, for example, uploads into chatUpload/42.
        return "chatUpload/" + chatIdentifier
    }

    private fun uploadFolderForDiscussionOfJob(offerHash: String): String {
        return "discussionUpload/" + offerHash
    }

    // ====================================================================================
    // Upload
    // ====================================================================================

    private fun resourceType(internalType: InternalType): String {
        // Only VIDEO and IMAGE get their own types, and every other internal type uploads as raw.
        return  if (internalType == InternalType.VIDEO) {
                    "video"
                }
                else if (internalType == InternalType.IMAGE) {
                    "image"
                }
                else {
                    "raw"
                }
    }


    suspend fun uploadChatItemAttachment(chatId: Int, attachment: LocalAttachment) : CloudAssetUpload {
        return uploadAttachment(uploadFolderForChatItem(chatId), attachment)
    }


    suspend fun uploadDiscussionAttachment(offerHash: String, attachment: LocalAttachment) : CloudAssetUpload {
        return uploadAttachment(uploadFolderForDiscussionOfJob(offerHash), attachment)
    }


    /**
     * Suspends until a callback resumes the continuation. suspendCoroutine allows a single resume,
     * so only onSuccess and onError resume it.
     */
    private suspend fun uploadAttachment(folder: String, attachment: LocalAttachment): CloudAssetUpload = suspendCoroutine {

        continuation ->

        Log.e("App", "uploadAttachment " + folder)

        // The options set the target folder, the attachment's name as filename, and the resource
        // type derived from its internal type.
        val uploadRequest = MediaManager.get()
            .upload(attachment.contentUri)
            .unsigned("UPLOAD_PRESET_PLACEHOLDER")
            .option("folder", folder)
            .option("filename", attachment.name)
            .option("resource_type", resourceType(attachment.internalType))
            .callback(

                object : UploadCallback {

                    override fun onStart(requestId: String?) {
                        Log.e("App", "cloudinary start")
                    }

                    override fun onSuccess(requestId: String?, resultData: MutableMap<Any?, Any?>?) {

                        Log.e("App", "cloudinary success")

                        // Parsing can fail, for instance on a null map through !!. Any throwable
                        // then reaches the caller through resumeWithException instead of escaping
                        // into the library's callback.
                        try {
                            Log.e("App", "onSuccess: " + requestId + " " + resultData)
                            val uploadResult = CloudAssetUpload.createWithCloudinaryUploadResult(resultData!!)
                            continuation.resume(uploadResult)
                        }
                        catch(error: Throwable) {
                            continuation.resumeWithException(error)
                        }
                    }

                    // The failure becomes a plain Exception whose message carries the request id,
                    // code and description. Each of these may be null and then prints as "null".
                    override fun onError(requestId: String?, error: ErrorInfo?) {
                        val code = error?.code
                        val description = error?.description
                        continuation.resumeWithException(Exception("onError: " + requestId + "  code: "+code + " description:" + description))
                    }

                    // A rescheduled upload neither resumes nor fails, so the suspended caller
                    // keeps waiting for a later success or error.
                    override fun onReschedule(requestId: String?, error: ErrorInfo?) {
                        Log.e("App", "onReschedule: " + requestId)
                    }

                    // Progress is ignored, so the caller gets no progress updates.
                    override fun onProgress(requestId: String?, bytes: Long, totalBytes: Long) {

                    }
                }
            )

        // dispatch() starts the upload and returns at once. The coroutine stays suspended until a
        // callback resumes it.
        uploadRequest.dispatch()

        Log.e("App", "request dispatched")
    }
}
