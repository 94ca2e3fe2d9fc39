/*
 * Lets a user ask for a password reset by email and shows the server's answer in a dialog. The
 * entered address is checked locally first, and only a valid one is passed to the view model,
 * which reports back through a callback. Success leads to sign-in once the dialog is confirmed,
 * and a link leads to registration. The view binding exists only between onCreateView and
 * onDestroyView, and the callback checks for it because the reply can arrive after the view is
 * gone.
 */
package ch.knows.app.content.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ch.knows.app.R
import ch.knows.app.data.GenericResult
import ch.knows.app.data.UserManager
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.databinding.FragmentForgotpasswordBinding
import ch.knows.app.helper.AlertHelper
import ch.knows.app.helper.EmailTextWatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ForgotPasswordFragment : Fragment() {

    private var _binding: FragmentForgotpasswordBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    private val viewModel: ForgotPasswordFragmentViewModel by viewModels {
        ForgotPasswordFragmentViewModel.factory
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForgotpasswordBinding.inflate(inflater, container, false)
        binding.emailAddressTextInput.editText?.tag = 1
        // The watcher gets the same error text that submit() sets on the input layout when
        // validation fails.
        binding.emailAddressTextInput.editText?.addTextChangedListener(
            EmailTextWatcher(
                getString(R.string.ob_register_error_email_empty),
                binding.emailAddressTextInput
            ))

        binding.submitButton.setOnClickListener {
            submit()
        }

        binding.gotoRegistrationTextView.setOnClickListener {
            val action = ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToRegisterFragment()
            findNavController().navigate(action)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the view hierarchy, and it is also what makes a late
        // reply from the view model return early instead of touching dead views.
        _binding = null
    }

    private fun submit() {
        // If editText is null, the safe call yields null and toString() turns it into the text
        // "null", which then goes through the same validation.
        val inputEmail = binding.emailAddressTextInput.editText?.text.toString().trim()
        if (UserManager.isEmailValid(inputEmail).not()) {
            binding.emailAddressTextInput.error = getString(R.string.ob_register_error_email_empty)
        } else {
            // The callback runs from viewModelScope after the network call, so the fragment may be
            // detached by then, and requireContext() would throw without the isAdded and binding
            // check.
            viewModel.forgotPassword(inputEmail) { result ->
                if (!isAdded || _binding == null) return@forgotPassword
                when (result) {
                    is GenericResult.Success -> {
                        // The dialog body is the server's message, and only pressing OK navigates
                        // to sign-in.
                        AlertHelper.builder(requireContext(), "", result.data, -1)
                            .setPositiveButton(R.string.ok) { _, _ ->
                                val action = ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToSignInFragment()
                                findNavController().navigate(action)
                            }
                            .show()
                    }
                    is GenericResult.Error -> {
                        // A payload exception carries a server-provided message that is shown as
                        // is; any other failure falls through to the generic text below.
                        if(result.exception is ApiPayloadException) {
                            AlertHelper
                                .builder(
                                    requireContext(),
                                    "",
                                    result.exception.message,
                                    -1
                                )
                                .setPositiveButton(R.string.ok, null)
                                .show()
                        } else {
                            result.exception.printStackTrace()
                            // Only unexpected failures reach Crashlytics; server-side rejections
                            // in the branch above are not recorded.
                            FirebaseCrashlytics.getInstance().recordException(result.exception)
                            AlertHelper.builder(requireContext(), "", getString(R.string.general_error), -1)
                                .setPositiveButton(R.string.ok, null)
                                .show()
                        }
                    }
                }
            }
        }
    }
}
