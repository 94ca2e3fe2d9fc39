/*
 * Immutable UI state whose isBusy flag disables the delete button.
 */
package ch.knows.app.content.profil

data class AccountDeleteFragmentUiState(
    val isBusy: Boolean = false
)
