/*
 * Screen state that records whether an offer load is running.
 */
package ch.knows.app.content.profil.offer

data class MyOffersFragmentViewModelUiState(
    val isBusy: Boolean = false,

)
