/*
 * Function-value wrapper that always returns the shared factory of
 * VerifyStepAdditionalDocumentFragmentViewModel.
 */
package ch.knows.app.content.verification.enroll

import androidx.lifecycle.ViewModelProvider

internal object VerifyStepAdditionalDocumentViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return VerifyStepAdditionalDocumentFragmentViewModel.factory
    }
}
