/*
 * Login body in which provider, username, password and token are all non-null strings.
 */
package ch.knows.app.data.api.user

data class LoginPayload(
    val provider: String,
    val username: String,
    val password: String,
    val token: String,
)
