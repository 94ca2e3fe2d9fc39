/*
 * Booking actions are forwarded to the remote booking source: creating a booking from a form's
 * fields, updating its payment, raising an alert, confirming, cancelling, and rating the
 * counterpart. Each method returns the remote source's result unchanged.
 */
package ch.knows.app.data

import ch.knows.app.data.api.booking.BookingRemoteDataSource
import ch.knows.app.data.api.booking.CreateOperationResult
import ch.knows.app.data.api.booking.Payment
import ch.knows.app.data.api.booking.PostRatingResult
import ch.knows.app.data.model.form.booking.CreateForm

class BookingRepository(private val bookingRemoteDataSource: BookingRemoteDataSource) {
    suspend fun create(form: CreateForm): CreateOperationResult {
        return bookingRemoteDataSource.create(
            offerIdentifier = form.offerIdentifier,
            bidIdentifier = form.bidIdentifier,
            selectedDate = form.selectedDate,
            street = form.street,
            postalCode = form.postalCode,
            city = form.city,
            couponCode = form.couponCode
        )
    }

    /**
     * Only the payment's intent identifier is sent, and the Int result comes straight from the
     * remote source.
     */
    suspend fun updatePayment(payment: Payment): Int {
        return bookingRemoteDataSource.updatePaymentIntent(payment.intentIdentifier)
    }

    suspend fun setAlert(bookingIdentifier: Int, comment: String): String =
        bookingRemoteDataSource.alert(bookingIdentifier, comment)

    suspend fun confirm(bookingIdentifier: Int): String =
        bookingRemoteDataSource.confirm(bookingIdentifier)

    suspend fun cancel(bookingIdentifier: Int, reason: String, description: String): String =
        bookingRemoteDataSource.cancel(bookingIdentifier, reason, description)

    /**
     * The rating targets the counterpart of the offer named by its hash, not a booking identifier.
     */
    suspend fun postRating(offerHash: String, rating: Int, comment: String): PostRatingResult {
        return bookingRemoteDataSource.rateCounterpart(offerHash, rating, comment)
    }

}
