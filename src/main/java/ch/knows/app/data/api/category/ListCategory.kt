/*
 * Gson model of one category entry, where the JSON keys id, icon, hint_title, hint_description and
 * topic are mapped onto the renamed fields.
 */
package ch.knows.app.data.api.category

import com.google.gson.annotations.SerializedName

data class ListCategory(
    @SerializedName("id")
    val identifier: Int,
    val title: String,
    @SerializedName("icon")
    val iconName: String,
    val sort: Int,
    @SerializedName("hint_title")
    val hintTitle: String,
    @SerializedName("hint_description")
    val hintDescription: String,
    @SerializedName("topic")
    val topicIdentifier: Int,
)
