/*
 * Holds a public profile read through Gson, whose SerializedName annotations map the snake_case
 * keys since_ts and badge_url onto camelCase properties.
 */
package ch.knows.app.data.api.user

import com.google.gson.annotations.SerializedName

data class PublicProfile(
    val name: String,
    val city: String,
    val description: String,
    val since: String,
    @SerializedName("since_ts")
    val sinceTimestamp: Int,
    val company: String,
    val tags: List<String>,
    val languages: List<String>,
    val educations: List<String>,
    val image: String,
    val badge: String,
    @SerializedName("badge_url")
    val badgeUrl: String,
    val href: String
)
