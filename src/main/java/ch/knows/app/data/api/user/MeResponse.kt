/*
 * Current-user result with a code, a non-null message and a nullable Profile.
 */
package ch.knows.app.data.api.user

data class MeResponse(
    val code: Int,
    val profile: Profile?,
    val message: String,
)
