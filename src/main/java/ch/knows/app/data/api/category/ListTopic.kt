/*
 * Gson model of one topic, with the JSON key id mapped to identifier.
 */
package ch.knows.app.data.api.category

import com.google.gson.annotations.SerializedName

data class ListTopic(
    @SerializedName("id")
    val identifier: Int,
    val title: String,
    val sort: Int,
)
