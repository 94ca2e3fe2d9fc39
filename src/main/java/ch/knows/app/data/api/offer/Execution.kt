/*
 * Holds an Int type with optional date and time strings, both null by default.
 */
package ch.knows.app.data.api.offer

data class Execution(
    val type: Int,
    val date: String? = null,
    val time: String? = null
)
