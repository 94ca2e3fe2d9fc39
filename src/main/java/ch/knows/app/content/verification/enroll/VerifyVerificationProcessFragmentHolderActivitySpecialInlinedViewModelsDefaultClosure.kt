/*
 * Returns the given activity's default ViewModelProvider.Factory each time it is invoked, so the
 * lookup waits until a caller asks for it.
 */
package ch.knows.app.content.verification.enroll

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

class VerifyVerificationProcessFragmentHolderActivitySpecialInlinedViewModelsDefaultClosure(val activity: ComponentActivity): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
