/*
 * Collects validation errors as a tree: each Result holds its own errors plus child Results keyed
 * by property path, which are created on first request. hasErrors searches the whole tree
 * recursively, and clear drops the children as well as the errors.
 */
package ch.knows.app.data.validation

class Result {

    val errors: MutableList<Error> = mutableListOf()
    private val propertyResults: MutableMap<String, Result> = mutableMapOf()

    fun addError(error: Error) {
        errors.add(error)
    }

    fun clear() {
        errors.clear()
        propertyResults.clear()
    }

    fun hasErrors(): Boolean {
        return errors.isNotEmpty() || propertyResults.values.any { it.hasErrors() }
    }

    fun forProperty(propertyPath: String): Result {

        // An empty path addresses this result itself instead of creating a child.
        if (propertyPath.isEmpty()) {
            return this
        }

        return propertyResults.getOrPut(propertyPath) {
            Result()
        }
    }
}
