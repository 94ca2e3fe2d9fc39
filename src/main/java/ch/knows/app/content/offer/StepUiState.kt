/*
 * Pairs a step number with its previous and next button states.
 */
package ch.knows.app.content.offer

data class StepUiState(
    val nr: Int,
    val previousButtonUiState: NavigationButtonUiState,
    val nextButtonUiState: NavigationButtonUiState
)
