/*
 * Holds a user's bearer token, numeric identifier, names and image URL as immutable values.
 */
package ch.knows.app.data.model

data class AppUser(
        val bearerToken: String,
        val identifier: Int,
        val firstName: String,
        val lastName: String,
        @Deprecated("brauchen wir das wirklich irgendwo in der App?")
        val displayName: String,
        val imageUrl: String
)
