/*
 * Wraps the backend's offer endpoints. Each method builds the default headers from the client
 * identifier and access token stored in SharedPreferences, calls the matching OfferApi function
 * and unwraps the reply. An unsuccessful HTTP response or an empty body ends in an
 * ApiResponseException. A body whose payload code is not the expected success code ends in an
 * ApiPayloadException. Create and update turn a TransientOffer into a request payload, sending
 * booleans as 1 or 0.
 */
package ch.knows.app.data.api.offer

import android.content.SharedPreferences
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiResponseException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper
import ch.knows.app.data.model.TransientOffer

class OfferRemoteDataSource(
    private val offerApi: OfferApi,
    private val settings: SharedPreferences
) {

    /**
     * Loads one offer's details by its hash, treating payload code 200 as success.
     */
    suspend fun fetchByHash(hash: String): DetailOffer {
        // A missing client identifier or access token is sent as an empty string rather than
        // failing here.
        val response = offerApi.get(
            ApiService.defaultHeaders(
                settings.getString("ClientIdentifier", "") ?: "",
                settings.getString("user_accesstoken", "") ?: ""
            ),
            hash
        )
        // The return inside let leaves the function, so control reaches the final throw only when
        // the HTTP status is not successful or the body is null.
        response.takeIf { it.isSuccessful }
            ?.body()
            ?.let { body ->
                if (body.code != 200) {
                    throw ApiPayloadException(body.code, body.message)
                }
                return body.offer!!
            }
        // The exception is built from the raw OkHttp response, so it reflects the HTTP status
        // rather than the payload code.
        throw ResponseHelper.apiResponseException(response.raw())
    }

    @Throws(ApiPayloadException::class, ApiResponseException::class)
    suspend fun fetchMine(): List<ListOffer> {
        // Lists the current user's own offers, using the same headers and the same success rule as
        // fetchByHash.
        val response = offerApi.mine(
            ApiService.defaultHeaders(
                settings.getString("ClientIdentifier", "") ?: "",
                settings.getString("user_accesstoken", "") ?: ""
            )
        )
        response.takeIf { it.isSuccessful }
            ?.body()
            ?.let { body ->
                if (body.code != 200) {
                    throw ApiPayloadException(body.code, body.message)
                }
                return body.offers
            }
        throw ResponseHelper.apiResponseException(response.raw())
    }

    /**
     * Create a new offer on the backend.
     *
     * @param localOffer Offer from local storage
     * @param publish Whether to mark an offers as "PUBLISHED". Use "false" to keep it as "DRAFT".
     * @return The new offer
     * @throws ApiPayloadException
     */
    @Throws(ApiPayloadException::class, ApiResponseException::class)
    suspend fun create(localOffer: TransientOffer, publish: Boolean = true): ListOffer {
        // The non-null assertions make idp, category, title and description preconditions: calling
        // this with any of them null throws a NullPointerException before any request is sent.
        val response = offerApi.create(
            ApiService.defaultHeaders(
                settings.getString("ClientIdentifier", "") ?: "",
                settings.getString("user_accesstoken", "") ?: ""
            ),
            CreatePayload(
                idp = localOffer.idp!!,
                categoryIdentifier = localOffer.category!!.identifier,
                title = localOffer.title!!,
                description = localOffer.description!!,
                budget = localOffer.budget,
                tags = localOffer.tags.toList(),
                execution = localOffer.execution.toSafeExecution(),
                online = if (localOffer.online) 1 else 0,
                address = if (localOffer.online) null else localOffer.address,
                publish = if (publish) 1 else 0,
                assets = localOffer.assets.map { AssetUpload(it.identifier, it.token) },
                originIdentifier = localOffer.originIdentifier
            )
        )
        response.takeIf { it.isSuccessful }
            ?.body()
            ?.let { body ->
                if (body.code != 201) {
                    // Validation errors from the body are passed on so callers can report problems
                    // per field.
                    throw ApiPayloadException(
                        body.code,
                        body.message,
                        validationErrors = body.validationErrors
                    )
                }
                return body.offer!!
            }
        throw ResponseHelper.apiResponseException(response.raw())
    }

    /**
     * Update an existing offer on the backend.
     *
     * @param localOffer Offer from local storage
     * @param publish Whether to (re-)publish an offers. For example, if saving a draft.
     * @return The updated offer
     * @throws ApiPayloadException
     */
    @Throws(ApiPayloadException::class, ApiResponseException::class)
    suspend fun update(localOffer: TransientOffer, publish: Boolean = true): DetailOffer {
        // The offer is addressed by its hash in the request, and unlike create no idp or origin
        // identifier is sent.
        val response = offerApi.update(
            ApiService.defaultHeaders(
                settings.getString("ClientIdentifier", "") ?: "",
                settings.getString("user_accesstoken", "") ?: ""
            ),
            localOffer.hash!!,
            UpdatePayload(
                categoryIdentifier = localOffer.category!!.identifier,
                title = localOffer.title!!,
                description = localOffer.description!!,
                budget = localOffer.budget,
                tags = localOffer.tags.toList(),
                execution = localOffer.execution.toSafeExecution(),
                online = if (localOffer.online) 1 else 0,
                address = if (localOffer.online) null else localOffer.address,
                publish = if (publish) 1 else 0,
                assets = localOffer.assets.map { AssetUpload(it.identifier, it.token) }
            )
        )
        response.takeIf { it.isSuccessful }
            ?.body()
            ?.let { body ->
                if (body.code != 200) {
                    throw ApiPayloadException(
                        body.code,
                        body.message,
                        validationErrors = body.validationErrors
                    )
                }
                return body.offer!!
            }
        throw ResponseHelper.apiResponseException(response.raw())
    }

    @Throws(ApiPayloadException::class, ApiResponseException::class)
    suspend fun delete(hash: String): DeleteResult {
        val response = offerApi.remove(
            ApiService.defaultHeaders(
                settings.getString("ClientIdentifier", "") ?: "",
                settings.getString("user_accesstoken", "") ?: ""
            ),
            hash
        )
        response.takeIf { it.isSuccessful }
            ?.body()
            ?.let { body ->
                // Success may be reported with payload code 200 or 201
                if (body.code != 200 && body.code != 201) {
                    throw ApiPayloadException(
                        body.code,
                        body.message
                    )
                }
                // Both the removed offer and its alert must be present in a successful body, and
                // they are returned together.
                return DeleteResult(body.offer!!, body.alert!!)
            }
        throw ResponseHelper.apiResponseException(response.raw())
    }

    /**
     * Replace a missing date and time with an empty string.
     */
    private fun Execution.toSafeExecution(): Execution {
        // Normalises the schedule, for example a date of null and a time of "" both become "",
        // while the type is copied unchanged.
        return Execution(
            this.type,
            this.date.takeIf { !it.isNullOrEmpty() } ?: "",
            this.time.takeIf { !it.isNullOrEmpty() } ?: ""
        )
    }
}
