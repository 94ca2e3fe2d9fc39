/*
 * Holds one profile file's id, name, source, type, size and thumbnail.
 */
package ch.knows.app.data.api.user

data class ProfileFile(
    val id: Int,
    val name: String,
    val src: String,
    val type: String,
    val size: Int,
    val thumbnail: String,
    val identifier: String
)
