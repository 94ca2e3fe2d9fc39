package ch.knows.app.data.api.user

/**
 * User id together with its confirmation hash.
 */
data class UserConfirmation(
    val user: Int,
    val hash: String
)
