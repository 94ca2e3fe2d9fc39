/*
 * Returns the given activity's ViewModelStore when invoked, so view models obtained through it are
 * kept in that activity's store.
 */
package ch.knows.app.content.verification.enroll

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

class VerifyVerificationProcessFragmentHolderActivitySpecialInlinedViewModelsDefaultClosure2(val activity: ComponentActivity): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
