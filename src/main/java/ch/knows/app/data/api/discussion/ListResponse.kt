/*
 * Body of the list call; Gson maps the JSON key time onto timestamp.
 */
package ch.knows.app.data.api.discussion

import com.google.gson.annotations.SerializedName

data class ListResponse(
    val code: Int,
    @SerializedName("time") val timestamp: Int,
    val topics: List<ListTopic>,
    val posts: List<ListDiscussion>,
    val status: DiscussionStatus
)
