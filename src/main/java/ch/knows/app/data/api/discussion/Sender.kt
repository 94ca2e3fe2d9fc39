/*
 * Describes a post author; Gson maps the JSON keys image and link to imageUrl and href.
 */
package ch.knows.app.data.api.discussion

import com.google.gson.annotations.SerializedName

data class Sender(
    val name: String,
    @SerializedName("image")
    val imageUrl: String,
    @SerializedName("link")
    val href: String
)
