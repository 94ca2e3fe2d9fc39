/*
 * Holds only the bid's id, which Gson reads from the JSON key id.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

data class ListBookingBid(@SerializedName("id") val identifier: Int)
