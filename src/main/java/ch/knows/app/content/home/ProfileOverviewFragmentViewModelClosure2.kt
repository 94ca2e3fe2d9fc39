/*
 * Returns the shared companion factory each time a factory is requested.
 */
package ch.knows.app.content.home

import androidx.lifecycle.ViewModelProvider

internal object ProfileOverviewFragmentViewModelClosure2 :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ProfileOverviewFragmentViewModel.factory
}
