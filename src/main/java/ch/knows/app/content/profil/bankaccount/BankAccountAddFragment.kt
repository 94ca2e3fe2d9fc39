/*
 * Adds a Swiss bank account in two steps. First the IBAN is checked locally and turned into a
 * Stripe bank account token. Then the token goes to the app's bank account repository and the
 * screen navigates up. Failures from either step go through showError, which re-enables the
 * button, records the exception to Crashlytics and shows an alert. Both callbacks can arrive after
 * the view is gone, so they check the binding first.
 */
package ch.knows.app.content.profil.bankaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.validation.IBANValidator
import ch.knows.app.databinding.FragmentBankdetailsAddBinding
import ch.knows.app.helper.AlertHelper
import ch.knows.app.helper.StringHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.BankAccountTokenParams
import com.stripe.android.model.Token
import kotlinx.coroutines.launch
import java.util.Locale

class BankAccountAddFragment : Fragment() {
    private var _binding: FragmentBankdetailsAddBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBankdetailsAddBinding.inflate(inflater, container, false)

        binding.submitButton.setOnClickListener {
            submit()
        }

        return binding.root
    }

    private fun submit() {
        val inputText = binding.ibanTextInput.editText?.text.toString()
        // An invalid IBAN stops here with a field error and sends no request.
        if (IBANValidator().validate(inputText).hasErrors()) {
            binding.ibanTextInput.error = getText(R.string.verfiy_step_bank_account_iban_error)
            return
        }
        binding.ibanTextInput.error = null

        // Spaces are removed and letters uppercased with Locale.ROOT, so the result does not
        // depend on the device language; "ch12 ab34" becomes "CH12AB34".
        val iban = StringHelper.removeWhitespace(inputText).uppercase(Locale.ROOT)

        // Disabled to block a second token request; only showError enables it again, since success
        // leaves the screen.
        binding.submitButton.isEnabled = false
        val stripe = Stripe(requireContext(), getString(R.string.stripe_publishable_key))
        // Every token is requested for country CH and currency CHF.
        stripe.createBankAccountToken(
            BankAccountTokenParams("CH", "CHF", iban),
            callback = object : ApiResultCallback<Token> {
                override fun onSuccess(result: Token) {
                    createBankAccount(result)
                }

                override fun onError(e: Exception) {
                    showError(e)
                }
            })
    }

    private fun createBankAccount(token: Token) {
        // The Stripe callback may arrive after onDestroyView; with no view there is nothing to
        // update, and viewLifecycleOwner would throw.
        if (_binding == null) return
        val application = requireActivity().application as KnowsApplication
        // Tied to the view's lifecycle, so the request is cancelled if the view is destroyed
        // meanwhile.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                application.bankAccountRepository.create(token)
                findNavController().navigateUp()
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    private fun showError(exception: Exception) {
        if (_binding == null) return
        binding.submitButton.isEnabled = true
        FirebaseCrashlytics.getInstance().recordException(exception)
        // Only an ApiPayloadException has its message shown as is; any other exception shows the
        // generic error text.
        val message = if (exception is ApiPayloadException) exception.message else getString(R.string.general_error)
        AlertHelper.builder(requireContext(), message = message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
