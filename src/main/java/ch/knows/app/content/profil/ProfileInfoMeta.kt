/*
 * A serializable holder for a profile's identifier and its optional name, image and badge.
 */
package ch.knows.app.content.profil

import java.io.Serializable

data class ProfileInfoMeta(
    val identifier: Int,
    val name: String?,
    val image: String?,
    val badge: String?
): Serializable
