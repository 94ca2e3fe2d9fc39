/*
 * Returns FilterFragmentViewModel.factory, read on every call, as the factory for creating view
 * models.
 */
package ch.knows.app.content.discover

import androidx.lifecycle.ViewModelProvider

internal object FilterFragmentViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = FilterFragmentViewModel.factory
}
