/*
 * Postal address with coordinates, read from JSON keys zip, lat and lng, or built from a Location,
 * and shown as one line.
 */
package ch.knows.app.data.api.offer

import ch.knows.app.data.model.Location

import com.google.gson.annotations.SerializedName

data class Address(
    val street: String,
    @SerializedName("zip") val postalCode: String,
    val city: String,
    @SerializedName("lat") val latitude: Double,
    @SerializedName("lng") val longitude: Double
) {
    /**
     * For street "A St 1", postal code "8000" and city "Town", this gives "A St 1, 8000 Town".
     */
    fun displayTitle(): String = "$street, $postalCode $city"

    companion object {
        fun from(location: Location): Address {
            // Null location parts become empty strings, and street plus number are trimmed after
            // joining, so street " A St " with a null number yields "A St".
            return Address(
                street = ((location.street ?: "").trim() + " " + (location.streetNumber ?: "").trim()).trim(),
                postalCode = location.postalCode ?: "",
                city = location.city ?: "",
                latitude = location.latitude,
                longitude = location.longitude
            )
        }
    }
}
