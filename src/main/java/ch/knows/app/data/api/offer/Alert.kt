/*
 * Gson model of a dialog with title, message and the ok_action key.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

data class Alert(
    val title: String,
    val message: String,
    @SerializedName("ok_action") val okAction: String
)
