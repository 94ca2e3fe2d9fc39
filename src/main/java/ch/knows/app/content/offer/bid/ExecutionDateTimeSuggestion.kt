/*
 * Holds a suggested execution date and time as strings, each with an optional validation error,
 * and builds one from a BidDate.
 */
package ch.knows.app.content.offer.bid

import ch.knows.app.content.chat.FieldValidationError
import ch.knows.app.data.api.offer.BidDate

data class ExecutionDateTimeSuggestion(
    val dateValue: String = "",
    val dateValidationError: FieldValidationError? = null,
    val timeValue: String = "",
    val timeValidationError: FieldValidationError? = null
) {

    companion object Factory {

        /**
         * Maps day to dateValue and time to timeValue, leaving both validation errors null.
         */
        fun createInstance(date: BidDate): ExecutionDateTimeSuggestion =
            ExecutionDateTimeSuggestion(date.day, timeValue = date.time)

    }

}
