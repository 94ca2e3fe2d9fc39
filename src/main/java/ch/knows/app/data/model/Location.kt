/*
 * Turns a Google Places Place into a flat Location holding the formatted address, the coordinates
 * and selected address parts. from() reads the coordinates with 0.0 defaults. It finds each
 * address part by scanning the place's address components for the first one whose types contain a
 * given type string. Parts the Place does not carry stay null.
 */
package ch.knows.app.data.model

import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place

// Als "data class" definiert, um automatisch nützliche Methoden wie toString() und copy() zu erhalten.
data class Location(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val streetNumber: String? = null,
    val street: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val country: String? = null,
    val countryCode: String? = null
){
    companion object {
        // Factory-Methode
        fun from(place: Place): Location {
            // A missing address yields an empty name, and a missing location yields 0.0/0.0, which
            // looks the same as a real point at those coordinates.
            val name = place.formattedAddress ?: ""
            val latitude = place.location?.latitude ?: 0.0
            val longitude = place.location?.longitude ?: 0.0

            var streetNumber: String? = null
            var street: String? = null
            var city: String? = null
            var postalCode: String? = null
            var country: String? = null
            var countryCode: String? = null
            // Without address components, every address field keeps its null default.
            place.addressComponents?.let { components ->
                streetNumber = firstAddressComponent(components, "street_number")?.name
                street = firstAddressComponent(components, "route")?.name
                city = firstAddressComponent(components, "locality")?.name
                postalCode = firstAddressComponent(components, "postal_code")?.name

                // country and countryCode come from the name and shortName of the same component,
                // so they are set together or not at all.
                firstAddressComponent(components, "country")?.let {
                    country = it.name
                    countryCode = it.shortName
                }
            }

            return Location(
                name = name,
                latitude = latitude,
                longitude = longitude,
                streetNumber = streetNumber,
                street = street,
                city = city,
                postalCode = postalCode,
                country = country,
                countryCode = countryCode
            )
        }

        /**
         * Linear scan in list order: when several components share a type, the earliest wins, and
         * null is returned if none matches.
         */
        private fun firstAddressComponent(components: AddressComponents, havingType: String): AddressComponent? {
            for (i in components.asList()) {
                if(i.types.contains(havingType)) {
                    return i
                }
            }
            return null
        }
    }
}
