/*
 * Pairs a VAT rate with the integer titleIdentifier used for its title.
 */
package ch.knows.app.data.model

data class VatCode(val rate: Double, val titleIdentifier: Int)
