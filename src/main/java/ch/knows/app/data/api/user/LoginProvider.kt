/*
 * Lists the login methods, each tied to the lowercase string kept in value.
 */
package ch.knows.app.data.api.user

enum class LoginProvider(
    val value: String,
) {
    LEGACY("email"),
    GOOGLE("google"),
    FACEBOOK("facebook"),
}
