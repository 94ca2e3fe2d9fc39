/*
 * Returns the shared HomeActivityViewModel.factory each time it is invoked.
 */
package ch.knows.app.content.home

import androidx.lifecycle.ViewModelProvider

internal object HomeActivityViewModelClosure2: () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = HomeActivityViewModel.factory
}
