/*
 * Assigns each of three execution kinds a fixed Int value: 0, 1 and 2.
 */
package ch.knows.app.data.api.offer

enum class ExecutionType(val value: Int) {
    NO_DATE(0),
    EXACT_DATE(1),
    LATES_DATE(2),
}
