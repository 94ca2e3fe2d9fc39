/*
 * Returns the host activity's default ViewModelProvider.Factory for creating activity-scoped view
 * models.
 */
package ch.knows.app.content.offer.step2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelProvider.Factory producer for activity scope.
 */
class AddOfferStep2FragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment)
    : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException when called while the fragment has no activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
