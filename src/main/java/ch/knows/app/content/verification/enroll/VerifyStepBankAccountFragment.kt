/*
 * Collects a bank account number for the verification flow and sends it through the view model
 * shared with the activity. isFormValid only checks the raw text and sets or clears the field's
 * error message. submitStep normalises the text and sends it without checking it again.
 */
package ch.knows.app.content.verification.enroll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import ch.knows.app.R
import ch.knows.app.content.verification.AccountVerificationViewModel
import ch.knows.app.data.validation.IBANValidator
import ch.knows.app.databinding.FragmentVerifyStepBankAccountBinding
import ch.knows.app.helper.StringHelper
import java.util.Locale

class VerifyStepBankAccountFragment : VerifyStepFragment() {

    private var _binding: FragmentVerifyStepBankAccountBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so every step fragment in it shares one instance.
     */
    private val accountViewModel: AccountVerificationViewModel by activityViewModels {
        AccountVerificationViewModel.factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVerifyStepBankAccountBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun submitStep(stepSubmissionListener: StepSubmissionListener) {
        // Strips whitespace and uppercases, so "ch12 34ab" becomes "CH1234AB".
        val iban = StringHelper
            .removeWhitespace(binding.accountNumberTextInput.editText?.text.toString())
            .uppercase(Locale.ROOT)

        // Fixed values, sent for every account whatever the IBAN's own prefix.
        val country = "CH"
        val currency = "CHF"

        accountViewModel.submitBankAccount(iban, country, currency, stepSubmissionListener)
    }

    override fun isFormValid(): Boolean {
        val inputText = binding.accountNumberTextInput.editText?.text.toString()
        // Validates the raw text, before the stripping and uppercasing that submitStep applies.
        val errors = IBANValidator().validate(inputText)
        if (errors.hasErrors()) {
            binding.accountNumberTextInput.error = getText(R.string.verfiy_step_bank_account_iban_error)
            return false
        } else {
            binding.accountNumberTextInput.error = null
            return true
        }
    }
}
