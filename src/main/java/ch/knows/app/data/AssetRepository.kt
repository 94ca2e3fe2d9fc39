/*
 * Uploads a locally picked file as a multipart form part and returns the server's Asset record.
 * The bytes are read through the ContentResolver, and credentials are read from SharedPreferences
 * and turned into request headers. The response is checked first at HTTP level and then by the
 * payload's own code before the asset is returned.
 */
package ch.knows.app.data

import android.content.ContentResolver
import android.content.SharedPreferences

import ch.knows.app.content.offer.step2.LocalAsset
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper
import ch.knows.app.data.api.media.Asset
import ch.knows.app.data.api.media.AssetApi

import java.io.ByteArrayOutputStream

import kotlin.io.copyTo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class AssetRepository(private val settings: SharedPreferences, private val assetApi: AssetApi, private val contentResolver: ContentResolver) {

    /**
     * Runs on the IO dispatcher because it reads the whole file into memory and makes a network
     * call. The asset must not be uploaded yet and must carry an attachment.
     */
    suspend fun create(localAsset: LocalAsset): Asset = withContext(Dispatchers.IO) {
        if (localAsset.asset != null) {
            throw AssertionError("cannot re-upload asset")
        }

        val attachment = localAsset.attachment ?: throw AssertionError("expect attachment")
        val inputStream = contentResolver.openInputStream(attachment.contentUri)
        val output = ByteArrayOutputStream()
        // If the resolver returns a null stream, reading and closing are skipped and an empty byte
        // array is uploaded.
        inputStream?.copyTo(output)
        inputStream?.close()
        val data = output.toByteArray()

        val requestBody = data.toRequestBody(attachment.mimeType.toMediaTypeOrNull())
        val multipartBodyPart = MultipartBody.Part.createFormData("file", attachment.name, requestBody)

        // Missing preferences become empty strings, so the headers are still built without
        // credentials.
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val accessToken = settings.getString("user_accesstoken", "") ?: ""

        val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)
        val response = assetApi.upload(headers, multipartBodyPart)

        if (!response.isSuccessful) {
            throw ResponseHelper.apiResponseException(response.raw())
        }

        val body = response.body()?: throw ResponseHelper.apiResponseException(response.raw())
        // HTTP success alone is not enough: the payload code must be 201, otherwise an
        // ApiPayloadException carrying its code and message is thrown.
        if (body.code != 201) {
            throw ApiPayloadException(body.code, body.message, null)
        }

        body.asset!!
    }
}
