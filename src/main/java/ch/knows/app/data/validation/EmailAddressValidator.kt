/*
 * Checks a string as an email address and records one invalid-address error when it is empty or
 * fails Android's email pattern.
 */
package ch.knows.app.data.validation

import android.util.Patterns
import ch.knows.app.R

class EmailAddressValidator : Validator<String>() {

    override fun isValid(value: String) {

        if (value.isEmpty() ||
            !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {

            addError(R.string.validation_emailaddress_invalid, 1713502320)
        }
    }
}
