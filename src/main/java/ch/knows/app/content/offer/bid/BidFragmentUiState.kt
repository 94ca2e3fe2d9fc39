/*
 * Holds one immutable snapshot of the bid form, pairing each input's current value with a nullable
 * validation error that is null when that field has no error.
 */
package ch.knows.app.content.offer.bid

import ch.knows.app.content.chat.FieldValidationError

/**
 * The defaults describe an idle, empty form: prices and texts are empty strings, flags are false,
 * and the date suggestions and VAT code are null, which sets them apart from an empty list or a
 * zero rate.
 */
data class BidFragmentUiState(
    val isBusy: Boolean = false,
    val localIdentifier: String? = null,
    val priceValue: String = "",
    val priceValidationError: FieldValidationError? = null,
    val executionDateSuggestions: List<ExecutionDateTimeSuggestion>? = null,
    val executionDateSuggestionsValidationError: FieldValidationError? = null,
    val showAddDateButton: Boolean = false,
    val isCompany: Boolean = false,
    val companyValue: String = "",
    val companyValidationError: FieldValidationError? = null,
    val isSubjectToVAT: Boolean = false,
    val vatNumberValue: String = "",
    val vatNumberValidationError: FieldValidationError? = null,
    val vatCodeValue: Double? = null,
    val vatCodeValidationError: FieldValidationError? = null,
    val commentValue: String = "",
    val termsValue: Boolean = false,
    val termsValidationError: FieldValidationError? = null
)
