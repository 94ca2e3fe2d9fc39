/*
 * Models one booking read from JSON by Gson, with the bid and voucher nested as their own objects.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties such as price, bid and voucher match JSON keys by name; nullable ones
 * stay null when the key is missing.
 */
data class ListBooking(
    @SerializedName("id") val identifier: Int,
    @SerializedName("offer_title") val offerTitle: String,
    val price: Int,
    @SerializedName("price_chf") val priceCHF: Double,
    val bid: ListBookingBid,
    @SerializedName("price_due") val priceDue: Int?,
    @SerializedName("price_due_chf") val priceDueCHF: Double?,
    val voucher: ListBookingVoucher?,
    @SerializedName("payout") val payout: Int?,
    @SerializedName("payout_chf") val payoutCHF: Double?,
    @SerializedName("fee") val fee: Int?,
    @SerializedName("fee_chf") val feeCHF: Double?
)
