/*
 * Holds a registration result: a code, plus nullable message and user.
 */
package ch.knows.app.data.api.user

data class RegisterResponse(
    val code: Int,
    val message: String?,
    val user: MinimalUser?
)
