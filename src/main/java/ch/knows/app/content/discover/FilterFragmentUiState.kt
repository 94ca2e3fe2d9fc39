/*
 * Holds the discover filter's values: categories, online flag, location and radius, price and date
 * bounds kept as raw strings each paired with a nullable validation error, and sort direction.
 */
package ch.knows.app.content.discover

import ch.knows.app.content.chat.FieldValidationError
import ch.knows.app.data.api.category.ListCategory
import ch.knows.app.data.model.Location

/**
 * Defaults describe an empty filter: no categories, radius 5, no location, blank prices and dates,
 * no errors, sortAscending false.
 */
data class FilterFragmentUiState(
    var categories: List<ListCategory> = mutableListOf(),
    var locationIsOnline: Boolean = false,
    var locationRadiusValue: Int = 5,
    var location: Location? = null,
    var minPriceValue: String = "",
    var minPriceValidationError: FieldValidationError? = null,
    var maxPriceValue: String = "",
    var maxPriceValidationError: FieldValidationError? = null,
    var dateFromValue: String = "",
    var dateFromValidationError: FieldValidationError? = null,
    var dateToValue: String = "",
    var dateToValidationError: FieldValidationError? = null,
    var sortAscending: Boolean = false,
)
