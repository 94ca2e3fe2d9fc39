/*
 * Value holder for one header button; its title resource defaults to zero.
 */
package ch.knows.app.content.offer

data class HeaderButtonUiState(
    val isActivated: Boolean = false,
    val isSelected: Boolean = false,
    val titleResId: Int = 0,
)
