/*
 * Holds the header's button states in a reassignable, mutable list.
 */
package ch.knows.app.content.offer

data class HeaderUiState(
    var buttons: MutableList<HeaderButtonUiState> = mutableListOf(),
)
