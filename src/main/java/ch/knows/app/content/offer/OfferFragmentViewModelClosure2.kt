package ch.knows.app.content.offer

import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the [ViewModelProvider.Factory] for the fragment's viewModel delegate.
 *
 */
internal object OfferFragmentViewModelClosure2 : () -> ViewModelProvider.Factory {
    /**
     * Reads OfferFragmentViewModel.factory on each call, instead of the owner's default factory.
     */
    override operator fun invoke() = OfferFragmentViewModel.factory
}
