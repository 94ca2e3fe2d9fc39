/*
 * Base for validators: validate() creates a fresh Result, lets the subclass's isValid record
 * errors through addError, and returns it. Calling addError before any validate() throws, because
 * result is still uninitialized.
 */
package ch.knows.app.data.validation

abstract class Validator<T>() {
    protected lateinit var result: Result

    fun validate(value: T): Result {
        result = Result()
        isValid(value)
        return result
    }

    fun addError(messageId: Int, code: Int, arguments: List<String> = emptyList()) {
        result.addError(Error(messageId, code, arguments))
    }

    protected abstract fun isValid(value: T)
}
