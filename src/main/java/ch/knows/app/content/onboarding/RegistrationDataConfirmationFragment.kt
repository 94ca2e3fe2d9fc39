/*
 * Shows the registration data passed in the navigation arguments in editable email, first name and
 * last name fields, each with a validating text watcher. On button press it checks all three
 * fields, then sends a customer registration through the onboarding view model shared with the
 * activity. While the request runs, a progress bar is visible and the whole window ignores
 * touches, and every result path turns touch back on. Success clears the stored invitation code
 * and moves on to the mail confirmation screen, while errors show a toast or an alert.
 */
package ch.knows.app.content.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.knows.app.R
import ch.knows.app.data.UserManager
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.databinding.FragmentConfirmRegisterDataBinding
import ch.knows.app.helper.AlertHelper
import ch.knows.app.helper.DeepLinkHelper
import ch.knows.app.helper.EmailTextWatcher
import ch.knows.app.helper.FirstNameTextWatcher
import ch.knows.app.helper.LastNameTextWatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 *  The Fragment where a user confirms their personal data before
 *  the registration is sent
 */
class RegistrationDataConfirmationFragment : Fragment() {

    private var _binding: FragmentConfirmRegisterDataBinding? = null
    /**
     * Throws if read between onDestroyView and the next onCreateView, so late callbacks must check
     * _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so other fragments of that activity that use the same factory see
     * this instance and its state.
     */
    private val viewModel: OnboardingViewModel by activityViewModels { OnboardingViewModel.factory }

    private val args: RegistrationDataConfirmationFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentConfirmRegisterDataBinding.inflate(inflater, container, false)

        binding.registerConfirmEtEmail.setText(args.confirmationData.email)
        binding.registerConfirmEtEmail.addTextChangedListener(
            EmailTextWatcher(
                getString(R.string.ob_register_error_email_empty),
                binding.registerConfirmEtEmail,
                binding.registerConfirmTilEmail
            )
        )
        // Keeps the tag null in the normal state, which is the same state submit restores after
        // forcing a re-validation.
        binding.registerConfirmEtEmail.tag = null

        binding.registerConfirmEtFirstname.setText(args.confirmationData.firstName)
        binding.registerConfirmEtFirstname.addTextChangedListener(
            FirstNameTextWatcher(
                getString(R.string.ob_register_error_first_name_empty),
                binding.registerConfirmEtFirstname,
                binding.registerConfirmTilFirstname
            )
        )

        binding.registerConfirmEtLastname.setText(args.confirmationData.lastName)
        binding.registerConfirmEtLastname.addTextChangedListener(
            LastNameTextWatcher(
                getString(R.string.ob_register_error_last_name_empty),
                binding.registerConfirmEtLastname,
                binding.registerConfirmTilLastname
            )
        )

        binding.registerConfirmDataBtn.setOnClickListener {
            submit()
        }

        // Clears any touch block left on the shared activity window, so the screen starts
        // interactive.
        enableUserInteraction()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun submit() {

        var errorFound = false

        // Check for valid email
        if (!UserManager.isEmailValid(binding.registerConfirmEtEmail.text)) {
            errorFound = true
            binding.registerConfirmEtEmail.tag = "1" // Have to change tag to trigger text change
            // Setting the same text again makes the attached watcher run on the current value and
            // show its error. Only the email field is re-validated this way.
            binding.registerConfirmEtEmail.setText(binding.registerConfirmEtEmail.text)
            binding.registerConfirmEtEmail.tag = null
        }

        // Check for valid first name
        if (!UserManager.isFirstNameValid(
                binding.registerConfirmEtFirstname.text.toString()
            )
        ) {
            errorFound = true
        }

        // Check for valid last name
        if (!UserManager.isLastNameValid(
                binding.registerConfirmEtLastname.text.toString()
            ) || errorFound
        ) {
            Toast.makeText(context, getString(R.string.register_error_form), Toast.LENGTH_LONG)
                .show()
            return
        } else {
            // Blocks touches before the request so the button can't send a second registration;
            // the callback and both catch blocks undo this.
            disableUserInteraction()
            val firstName = binding.registerConfirmEtFirstname.text.toString()
            val lastName = binding.registerConfirmEtLastname.text.toString()
            val email = binding.registerConfirmEtEmail.text.toString()
            // A missing stored invitation code is sent as an empty string.
            val invitationCode = DeepLinkHelper.getInvitationCode(requireContext()) ?: ""
            try {
                val provider = args.confirmationData.provider
                // A null token throws NullPointerException here, which the generic catch below
                // handles.
                val token = args.confirmationData.token!!
                viewModel.registerUser(provider, "", "", token, "customer", firstName, lastName, email, invitationCode){ it ->
                    if (_binding == null) {
                        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                        return@registerUser
                    }
                    enableUserInteraction()
                    if (it is OnboardingViewModel.RegistrationResult.Success) {
                        // The code is removed only after success, so a failed attempt can be
                        // retried with the same invitation code.
                        DeepLinkHelper.removeInvitationCode(requireContext())
                        findNavController().navigate(
                            RegistrationDataConfirmationFragmentDirections.actionConfirmRegisterDataFragmentToConfirmMailFragment()
                        )

                    } else if (it is OnboardingViewModel.RegistrationResult.Error) {
                        Toast.makeText(context, it.exception.message, Toast.LENGTH_LONG).show()
                    }
                }
            } catch (e: ApiPayloadException) {
                enableUserInteraction()
                AlertHelper.builder(requireContext(), "", e.message, -1)
                    .setPositiveButton(R.string.ok, null)
                    .show()
                e.printStackTrace()
            } catch (e: Exception) {
                enableUserInteraction()
                Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                e.printStackTrace()
                // Only these unexpected exceptions are reported to Crashlytics; payload errors
                // just get an alert.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    private fun enableUserInteraction() {
        // INVISIBLE rather than GONE, so the progress bar keeps its layout space.
        binding.progressBar2.visibility = View.INVISIBLE
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun disableUserInteraction() {
        binding.progressBar2.visibility = View.VISIBLE
        // Passing the flag as both value and mask changes only FLAG_NOT_TOUCHABLE and leaves the
        // other window flags as they are.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }
}
