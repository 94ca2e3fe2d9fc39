/*
 * Holds the offer screen's busy flag and the collapse state of tags and media.
 */
package ch.knows.app.content.offer

data class OfferFragmentUiState(
    val isBusy: Boolean = false,
    val tagsIsCollapsed: Boolean = true,
    val mediaIsCollapsed: Boolean = true,
)
