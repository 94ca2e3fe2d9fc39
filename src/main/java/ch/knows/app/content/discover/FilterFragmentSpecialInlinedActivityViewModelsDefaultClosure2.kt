/*
 * Supplies view model creation extras from the optional producer, falling back to the host
 * activity's defaults when no producer is given.
 */
package ch.knows.app.content.discover

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FilterFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : (() -> CreationExtras) {
    override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras

}
