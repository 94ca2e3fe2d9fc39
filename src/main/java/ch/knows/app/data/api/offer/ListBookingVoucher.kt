package ch.knows.app.data.api.offer

/**
 * The voucher (coupon) redeemed with a booking.
 */
data class ListBookingVoucher(
    val code: String,
    val value: Double
)
