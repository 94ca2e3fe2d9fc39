/*
 * Holds a customer's identifier, image, public name and badge data as immutable values.
 */
package ch.knows.app.data.model

data class Customer(
    val identifier: Int,
    val image: String,
    val publicName: String,
    val badge: String,
    val badgeUrl: String
)
