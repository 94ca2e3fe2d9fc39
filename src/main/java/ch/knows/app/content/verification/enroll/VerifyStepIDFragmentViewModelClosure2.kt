/*
 * Returns the shared Factory of VerifyStepIDFragmentViewModel on every call, wherever a function
 * producing a factory is expected.
 */
package ch.knows.app.content.verification.enroll

import androidx.lifecycle.ViewModelProvider

/**
 * Provides the [ViewModelProvider.Factory] that creates [VerifyStepIDFragmentViewModel]
 */
internal object VerifyStepIDFragmentViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return VerifyStepIDFragmentViewModel.Factory
    }
}
