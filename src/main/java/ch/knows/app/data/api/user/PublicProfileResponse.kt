/*
 * Carries a status code, message and a nullable public profile.
 */
package ch.knows.app.data.api.user

data class PublicProfileResponse(
    val code: Int,
    val profile: PublicProfile?,
    val message: String
)
