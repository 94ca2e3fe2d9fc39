/*
 * Gson maps the JSON keys offer, bid and user_name onto offerIdentifier, bidIdentifier and
 * userName.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

data class ChatActionData(
    @SerializedName("offer") val offerIdentifier: Int,
    @SerializedName("bid") val bidIdentifier: Int,
    @SerializedName("user_name") val userName: String
)
