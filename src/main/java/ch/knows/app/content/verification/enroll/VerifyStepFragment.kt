/*
 * Sets the contract for each verification step: a validity check and a submission that reports
 * success or an error through a listener.
 */
package ch.knows.app.content.verification.enroll

import androidx.fragment.app.Fragment

abstract class VerifyStepFragment : Fragment() {

    abstract fun submitStep(stepSubmissionListener: StepSubmissionListener): Unit
    abstract fun isFormValid(): Boolean

    interface StepSubmissionListener {
        fun onSuccess(): Unit
        @Deprecated(message = "replace with onVerifyStepUpdateError(error: Exception)")
        fun onVerifyStepUpdateError(error: String): Unit
        fun onVerifyStepUpdateError(error: Exception): Unit
    }
}
