/*
 * Shows the terms-of-service step layout. The step has no input to check, so it always counts as
 * valid and reports success at once when submitted.
 */
package ch.knows.app.content.verification.enroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.knows.app.databinding.FragmentVerifyStepTosBinding

class VerifyStepToSFragment : VerifyStepFragment() {
    private var _binding: FragmentVerifyStepTosBinding? = null
    /**
     * Only usable between onCreateView and onDestroyView; outside that span the non-null assertion
     * throws.
     */
    private val binding: FragmentVerifyStepTosBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyStepTosBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment no longer holds the destroyed view hierarchy.
        _binding = null
    }

    override fun isFormValid(): Boolean {
        return true
    }

    override fun submitStep(stepSubmissionListener: StepSubmissionListener) {
        stepSubmissionListener.onSuccess()
    }
}
