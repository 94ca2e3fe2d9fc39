/*
 * Produces CreationExtras for view model creation, using the supplied producer's result when a
 * producer is given and the activity's default creation extras otherwise.
 */
package ch.knows.app.content.verification.enroll

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0

class VerifyVerificationProcessFragmentHolderActivitySpecialInlinedViewModelsDefaultClosure3(val extrasProducer: Function0<CreationExtras>?, val activity: ComponentActivity): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()?: activity.defaultViewModelCreationExtras
    }

}
