/*
 * Returns the host activity's ViewModelStore, so view models kept in it outlive this fragment.
 */
package ch.knows.app.content.offer.step2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * ViewModelStore producer for activity scope.
 */
class AddOfferStep2FragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment)
    : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
