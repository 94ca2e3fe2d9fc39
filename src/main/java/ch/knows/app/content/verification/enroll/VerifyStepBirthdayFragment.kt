/*
 * Lets the user pick a date of birth, with the latest allowed date set to sixteen years before
 * today. The chosen day, month and year go to the verification view model shared with the
 * activity. The step always reports itself as valid, because the picker only offers dates up to
 * that limit.
 */
package ch.knows.app.content.verification.enroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import ch.knows.app.content.verification.AccountVerificationViewModel
import ch.knows.app.databinding.FragmentVerifyStepBirthdayBinding
import java.util.Calendar

class VerifyStepBirthdayFragment : VerifyStepFragment() {

    private var _binding: FragmentVerifyStepBirthdayBinding? = null
    /**
     * Non-null only while the view exists; cleared in onDestroyView.
     */
    private val binding get() = _binding!!

    private val accountViewModel: AccountVerificationViewModel by activityViewModels {
        AccountVerificationViewModel.factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVerifyStepBirthdayBinding.inflate(inflater, container, false)

        // The limit uses the current time when the view is created, so a picker shown today allows
        // no date after this same day sixteen years ago.
        val cal = Calendar.getInstance()
        cal.add(Calendar.YEAR, -16)
        binding.verifyStepBirthdayDatePicker.maxDate = cal.getTimeInMillis()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun submitStep(stepSubmissionListener: StepSubmissionListener) {
        val day = binding.verifyStepBirthdayDatePicker.dayOfMonth
        // A picker month of 0, January, is sent as 1.
        val month = binding.verifyStepBirthdayDatePicker.month + 1 // 0-based month selection
        val year = binding.verifyStepBirthdayDatePicker.year

        accountViewModel.submitDateOfBirth(day, month, year, stepSubmissionListener)
    }

    override fun isFormValid(): Boolean {
        // users cannot choose to input an invalid birthday ("invalid birth date" is prevented by selecting the date in a calendar-view)

        return true
    }
}
