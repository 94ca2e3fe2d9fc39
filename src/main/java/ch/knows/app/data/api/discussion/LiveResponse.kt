/*
 * Gson maps the JSON keys time and items to timestamp and posts, alongside a discussion status.
 */
package ch.knows.app.data.api.discussion

import com.google.gson.annotations.SerializedName

data class LiveResponse(
    val code: Int,
    @SerializedName("time")
    val timestamp: Int,
    @SerializedName("items")
    val posts: List<ListDiscussion>,
    val status: DiscussionStatus
)
