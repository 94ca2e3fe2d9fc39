/*
 * Gson model of one action-bar button: action key, label, optional icon and style, plus optional
 * chat, booking and bid references.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

/**
 * enabled and collect_details arrive as integers rather than booleans, and each nullable field may
 * simply be absent from the JSON.
 */
data class ActionBarAction(
    @SerializedName("action") val action: String,
    @SerializedName("label") val label: String,
    @SerializedName("icon") val iconName: String?,
    @SerializedName("enabled") val enabled: Int,
    @SerializedName("chat") val chat: ChatActionData?,
    @SerializedName("chats") val chats: List<ChatActionData>?,
    @SerializedName("booking_id") val bookingIdentifier: Int?,
    @SerializedName("bid_id") val bidIdentifier: Int?,
    @SerializedName("collect_details") val collectDetails: Int?,
    @SerializedName("style") val style: String?
)
