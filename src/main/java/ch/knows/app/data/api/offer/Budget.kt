/*
 * Describes a budget as an integer type code plus optional fixed, minimum and maximum amounts,
 * each defaulting to null.
 */
package ch.knows.app.data.api.offer

data class Budget(
    val type: Int,
    val fix: Double? = null,
    val min: Double? = null,
    val max: Double? = null
)
