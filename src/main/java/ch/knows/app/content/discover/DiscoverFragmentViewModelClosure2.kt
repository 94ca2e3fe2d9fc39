/*
 * Hands out DiscoverFragmentViewModel's shared companion factory whenever a factory is requested.
 */
package ch.knows.app.content.discover

import androidx.lifecycle.ViewModelProvider

internal object DiscoverFragmentViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke() = DiscoverFragmentViewModel.factory
}
