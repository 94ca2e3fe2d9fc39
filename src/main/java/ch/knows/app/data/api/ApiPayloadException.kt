/*
 * Carries an API error code, message and optional field validation errors.
 */
package ch.knows.app.data.api

open class ApiPayloadException(
    val code: Int,
    override val message: String,
    val validationErrors: List<ValidationError>? = null
) : Exception() {
}
