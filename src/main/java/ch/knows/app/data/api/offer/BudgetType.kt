/*
 * Maps three budget kinds to integer codes zero, one and two.
 */
package ch.knows.app.data.api.offer

enum class BudgetType(val value: Int) {
    NO_PRICE(0),
    RANGE(1),
    FIX(2)
}
