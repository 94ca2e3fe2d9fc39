package ch.knows.app.content.offer

/**
 * Visibility, enabled state and title resource of one navigation button; both flags default to
 * false.
 */
data class NavigationButtonUiState(
    val isVisible: Boolean = false,
    val isEnabled: Boolean = false,
    val titleResId: Int = 0,
)
