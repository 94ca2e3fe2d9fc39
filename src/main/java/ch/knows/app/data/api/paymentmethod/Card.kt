package ch.knows.app.data.api.paymentmethod

import com.google.gson.annotations.SerializedName

/**
 * Saved card summary; the JSON key "id" maps to identifier, the cardId in request paths.
 */
data class Card(
    @SerializedName("id") val identifier: String,  // ID der Zahlungsmethode (cardId)
    val default: Boolean,                       // Ist die Karte die Standardzahlungsmethode?
    val brand: String,                         // Kartenmarke
    val last4: String,                         // Letzte 4 Ziffern der Kartennummer
    val exp: String                            // Ablaufdatum der Karte
)
