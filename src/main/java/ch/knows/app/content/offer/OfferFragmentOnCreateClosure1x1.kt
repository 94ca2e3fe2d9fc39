/*
 * For as long as the calling coroutine stays active, this collects the view model's uiState and
 * applies each emitted state to the fragment's views. The progress indicator shows while the state
 * is busy, and the tags chip group and media container are hidden whenever their collapsed flags
 * are set.
 */
package ch.knows.app.content.offer

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class OfferFragmentOnCreateClosure1x1(
    private val fragment: OfferFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uiState.collect { value ->
            with(fragment) {
                binding.progressIndicator.visibility = when {
                    value.isBusy -> View.VISIBLE
                    else -> View.GONE
                }

                // A toggle button is selected exactly when its section is expanded, because it
                // takes the inverse of the collapsed flag.
                binding.toggleTagsButton.isSelected = !value.tagsIsCollapsed
                binding.tagsChipGroup.visibility = when {
                    value.tagsIsCollapsed -> View.GONE
                    else -> View.VISIBLE
                }
                binding.toggleMediasButton.isSelected = !value.mediaIsCollapsed
                binding.mediaContainer.visibility = when {
                    value.mediaIsCollapsed -> View.GONE
                    else -> View.VISIBLE
                }
            }
        }
    }
}
