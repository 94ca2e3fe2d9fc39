/*
 * Wraps the booking endpoints of BookingApi as suspend calls that either return a plain result or
 * throw. Each method reads the client identifier and access token from SharedPreferences at call
 * time, builds the default headers, sends one request and then checks two levels: the HTTP status
 * and the code field inside the body. A matching body code yields the result. Any other body code
 * raises ApiPayloadException, while a failed status or a null body falls through to
 * ResponseHelper.apiResponseException. Besides the injected API and settings, no state is kept
 * between calls.
 */
package ch.knows.app.data.api.booking

import android.content.SharedPreferences
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.ResponseHelper
import ch.knows.app.helper.HttpHelper
import java.io.File

class BookingRemoteDataSource(
    private val bookingApi: BookingApi,
    private val settings: SharedPreferences,
) {

    suspend fun create(
        offerIdentifier: Int,
        bidIdentifier: Int,
        selectedDate: Int,
        street: String = "",
        postalCode: String = "",
        city: String = "",
        couponCode: String? = null,
    ): CreateOperationResult {
        // Missing preferences become empty strings, so the request is still sent and the header
        // helper receives them unchanged.
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val accessToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)

        val payload = CreatePayload(
            offerIdentifier = offerIdentifier,
            bidIdentifier = bidIdentifier,
            selectedDate = selectedDate,
            street = street,
            postalCode = postalCode,
            city = city,
            couponCode = couponCode,
        )

        val response = bookingApi.create(headers, payload)

        // A successful HTTP status alone is not enough, because the body's own code decides the
        // outcome. A null body skips the let block and reaches the throw at the end.
        if (response.isSuccessful) {
            response.body()?.let { body ->
                return when (body.code) {
                    // 201 means the booking was created and needs no further step.
                    201 -> CreateOperationResult.Success
                    // 402 asks the caller to complete a payment. The payment data is asserted
                    // present, so if it is absent a NullPointerException is thrown instead of
                    // ApiPayloadException.
                    402 -> CreateOperationResult.RequirePayment(body.payment!!)
                    else -> throw ApiPayloadException(body.code, body.message ?: "")
                }
            }
        }

        throw ResponseHelper.apiResponseException(response.raw())
    }

    /**
     * Returns the booking identifier only when the body code is 200. The identifier is asserted
     * non-null in the same way as the payment in create.
     */
    suspend fun updatePaymentIntent(intentIdentifier: String): Int {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val accessToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)

        val response = bookingApi.updatePaymentIntent(headers, UpdatePaymentIntentPayload(intentIdentifier))

        if (response.isSuccessful) {
            response.body()?.let { body ->
                if (body.code == 200) return body.bookingIdentifier!!
                throw ApiPayloadException(body.code, body.message ?: "")
            }
        }

        throw ResponseHelper.apiResponseException(response.raw())
    }

    /**
     * alert, confirm and cancel follow one pattern: they return the server's message when the body
     * code is 200.
     */
    suspend fun alert(bookingIdentifier: Int, comment: String): String {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val accessToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)

        val response = bookingApi.setAlert(headers, bookingIdentifier, SetAlertPayload(comment))

        if (response.isSuccessful) {
            response.body()?.let { body ->
                if (body.code == 200) return body.message
                throw ApiPayloadException(body.code, body.message)
            }
        }

        throw ResponseHelper.apiResponseException(response.raw())
    }

    suspend fun confirm(bookingIdentifier: Int): String {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val accessToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)

        val response = bookingApi.confirm(headers, bookingIdentifier)

        if (response.isSuccessful) {
            response.body()?.let { body ->
                if (body.code == 200) return body.message
                throw ApiPayloadException(body.code, body.message)
            }
        }

        throw ResponseHelper.apiResponseException(response.raw())
    }

    suspend fun cancel(bookingIdentifier: Int, reason: String, comment: String): String {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val accessToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)

        // The comment argument is sent in the payload's description field.
        val response = bookingApi.cancel(headers, bookingIdentifier, CancelPayload(reason, comment))

        if (response.isSuccessful) {
            response.body()?.let { body ->
                if (body.code == 200) return body.message
                throw ApiPayloadException(body.code, body.message)
            }
        }

        throw ResponseHelper.apiResponseException(response.raw())
    }

    /**
     * Posts the rating against the offer hash rather than a booking identifier.
     */
    suspend fun rateCounterpart(
        offerHash: String,
        rating: Int,
        comment: String,
    ): PostRatingResult {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val accessToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)

        val response = bookingApi.postRating(
            headers,
            offerHash,
            PostRatingPayload(rating, comment),
        )

        if (response.isSuccessful) {
            response.body()?.let { body ->
                if (body.code == 201) {
                    // The voucher is passed through exactly as the server returns it.
                    return PostRatingResult(body.message, body.voucher)
                }
                throw ApiPayloadException(body.code, body.message)
            }
        }

        throw ResponseHelper.apiResponseException(response.raw())
    }

    suspend fun downloadInvoice(bookingIdentifier: Int, targetFile: File): String {
        val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
        val accessToken = settings.getString("user_accesstoken", "") ?: ""
        val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)

        val response = bookingApi.invoice(headers, bookingIdentifier)
        if (response.isSuccessful) {
            // The filename is taken from the response headers before the body stream is consumed.
            val filename = HttpHelper.extractFilename(response.headers())
            // Both streams are closed by use. The return runs only after the copy has finished, so
            // a partly written file is never reported as done. A null body throws below even
            // though the status succeeded.
            response.body()?.byteStream()?.use { input ->
                targetFile.outputStream().use { output -> input.copyTo(output) }
                // Without a header filename, id 42 gives booking-42-invoice.pdf.
                return filename ?: "booking-$bookingIdentifier-invoice.pdf"
            }
        }

        throw ResponseHelper.apiResponseException(response.raw())
    }
}
