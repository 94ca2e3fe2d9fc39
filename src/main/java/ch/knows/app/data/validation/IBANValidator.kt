/*
 * Checks an IBAN in stages and adds at most one error to the inherited result. Whitespace is
 * removed and letters are uppercased. The length must then be between 15 and 34, the first two
 * letters must be one of four listed country codes, and the length must match that country. Last,
 * the mod-97 checksum must equal 1. Each failing stage records its own code, and a later stage
 * runs only when every earlier one has passed.
 */
package ch.knows.app.data.validation

import ch.knows.app.R
import ch.knows.app.helper.StringHelper
import java.math.BigInteger
import java.util.Locale

class IBANValidator : Validator<String>() {

    override fun isValid(value: String) {

        val cleanValue = StringHelper.removeWhitespace(value).uppercase(Locale.ROOT)

        if (cleanValue.length < 15 ||
            cleanValue.length > 34
        ) {
            addError(R.string.validation_iban_invalid, 1713501906)
        }
        else {

            val ibanLengthsPerCountry = mapOf("CH" to 21, "DE" to 22, "FR" to 27, "GB" to 22)

            val countryCode = cleanValue.take(2)

            if (!ibanLengthsPerCountry.containsKey(countryCode)) {
                addError(R.string.validation_iban_invalid, 1713501911)
            }
            else {
                val expectedLengthForCountry = ibanLengthsPerCountry[countryCode]

                if (cleanValue.length == expectedLengthForCountry) {

                    // Move the country code and check digits to the end, then turn letters into numbers (A = 10 ...)
                    val rearrangedString = cleanValue.substring(4) + cleanValue.take(4)

                    // Letters become two digits as their code minus 55 (A = 65 - 55 = 10, Z = 35)
                    // and digits stay as they are, so a rearranged tail ending in "CH" contributes
                    // "1217".
                    val numericRepresentation: String = rearrangedString.map { c ->
                        if (c.isLetter()) (c.code - 55).toString() else (c.code - 48).toString()
                    }.joinToString("")

                    // The character check must come first: || short-circuits, so a character like
                    // '-' (45 - 48 = -3) never reaches the BigInteger parse, where the embedded
                    // minus sign would make parsing throw.
                    if (rearrangedString.any { it !in '0'..'9' && it !in 'A'..'Z' } ||
                        BigInteger(numericRepresentation).mod(BigInteger("97")) != BigInteger.ONE
                    ) {
                        addError(R.string.validation_iban_invalid, 1713501937)
                    }
                } else {
                    // Arguments are passed in the order country code, actual length, expected
                    // length, e.g. CH, 20, 21 for a Swiss IBAN missing one character.
                    addError(
                        R.string.validation_iban_invalid_for_country,
                        1713501931,
                        listOf(
                            countryCode,
                            cleanValue.length.toString(),
                            expectedLengthForCountry.toString()
                        )
                    )
                }
            }
        }
    }
}
