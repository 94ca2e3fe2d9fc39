/*
 * Holds a company name with a Vat that may be null.
 */
package ch.knows.app.data.api.offer

data class Company(
    val name: String,
    val vat: Vat?
)
