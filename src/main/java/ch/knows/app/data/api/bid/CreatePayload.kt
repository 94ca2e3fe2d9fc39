/*
 * Request body for creating a bid; Gson writes termsAccepted under the JSON name tos, and other
 * fields keep their names.
 */
package ch.knows.app.data.api.bid

import ch.knows.app.data.api.offer.Company

import com.google.gson.annotations.SerializedName

data class CreatePayload(
    val idp: String,
    val budget: Int,
    val date1: BidClientDate?,
    val date2: BidClientDate?,
    val date3: BidClientDate?,
    val company: Company?,
    val description: String,
    @SerializedName("tos") val termsAccepted: Int,
)
