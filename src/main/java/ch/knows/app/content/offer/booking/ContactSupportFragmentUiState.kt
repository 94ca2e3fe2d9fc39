/*
 * Carries the single loading flag that ContactSupportFragment renders as progress.
 */
package ch.knows.app.content.offer.booking

data class ContactSupportFragmentUiState(
    val loading: Boolean = false
)
