/*
 * Bid date as separate day, time and date strings, plus the raw ts string.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

data class BidDate(
    val day: String,
    val time: String,
    val date: String,
    @SerializedName("ts") val timestamp: String
)
