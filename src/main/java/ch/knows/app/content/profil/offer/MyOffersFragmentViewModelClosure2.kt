/*
 * Supplies the shared factory of MyOffersFragmentViewModel as a producer function.
 */
package ch.knows.app.content.profil.offer

import androidx.lifecycle.ViewModelProvider

internal object MyOffersFragmentViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return MyOffersFragmentViewModel.factory
    }
}
