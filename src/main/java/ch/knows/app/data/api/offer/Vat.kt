/*
 * Gson model for a VAT entry: JSON "id" fills identifier, alongside rate.
 */
package ch.knows.app.data.api.offer

import com.google.gson.annotations.SerializedName

data class Vat(

    /* ID */
    @SerializedName("id")
    val identifier: String,

    /* Rate */
    val rate: Double
)
