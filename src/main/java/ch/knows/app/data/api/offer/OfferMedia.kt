/*
 * Gson-mapped media item of an offer; the JSON keys id and type fill identifier and mimeType.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

data class OfferMedia(

        @SerializedName("id")
        val identifier: Int,
        @SerializedName("type")
        val mimeType: String,
        val name: String,
        val url: String,
        val title: String

)
