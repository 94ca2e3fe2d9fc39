/*
 * Runs the onboarding registration screen: it builds a form with live field validators, a consent
 * text with two tappable links, and buttons for email registration, Google or Facebook sign-in, or
 * switching to sign-in. Email registration goes through submit(), which checks all four fields,
 * blocks touches and then hands the data to the activity-scoped view model; the view model's
 * callback restores interaction and either moves on to mail confirmation or shows the error.
 * Provider sign-ins end in onProviderLoginSuccess, which forwards the account data to a
 * confirmation screen. The binding is only valid between onCreateView and onDestroyView, and the
 * window-wide touch block must be lifted after each enable.
 */
package ch.knows.app.content.onboarding

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import ch.knows.app.R
import ch.knows.app.content.FragmentHolderActivity
import ch.knows.app.data.UserManager
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.user.LoginProvider
import ch.knows.app.databinding.FragmentRegisterBinding
import ch.knows.app.helper.AlertHelper
import ch.knows.app.helper.DeepLinkHelper
import ch.knows.app.helper.EmailTextWatcher
import ch.knows.app.helper.FirstNameTextWatcher
import ch.knows.app.helper.LastNameTextWatcher
import ch.knows.app.helper.PasswordTextWatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics

class RegisterFragment : BaseLoginFragment() {
    /**
     * Scoped to the activity, so the other onboarding screens hosted by the same activity share
     * this instance and its state across navigation.
     */
    private val viewModel: OnboardingViewModel by activityViewModels { OnboardingViewModel.factory }

    private var _binding: FragmentRegisterBinding? = null
    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView, so late callbacks
     * must test _binding instead of using this getter.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)

        binding.registerBtnRegister.setOnClickListener {
            submit()
        }

        binding.registerTvRegister.setOnClickListener {
            findNavController().navigate(R.id.action_registerFragment_to_signInFragment)
        }
        binding.registerBtnGoogle.setOnClickListener {
            // Touches stay blocked until enableUserInteraction runs again, so the user cannot
            // start a second sign-in while the Google intent is open.
            disableUserInteraction()
            googleSignIn.launch(signInClient.signInIntent)
        }
        binding.registerBtnFacebook.setOnClickListener {
            facebookSignIn()
        }
        binding.registerEtFirstname.addTextChangedListener(
            FirstNameTextWatcher(
                getString(R.string.ob_register_error_first_name_empty),
                binding.registerEtFirstname, binding.registerTilFirstname
            )
        )
        binding.registerEtLastname.addTextChangedListener(
            LastNameTextWatcher(
                getString(R.string.ob_register_error_last_name_empty),
                binding.registerEtLastname, binding.registerTilLastname
            )
        )
        binding.registerEtEmail.addTextChangedListener(
            EmailTextWatcher(
                getString(R.string.ob_register_error_email_empty),
                binding.registerEtEmail, binding.registerTilEmail
            )
        )
        // The tag starts null; submit sets it to "1" only while it re-assigns the field's text, so
        // the watcher sees "1" only during that forced change.
        binding.registerEtEmail.tag = null
        binding.registerEtPassword.addTextChangedListener(
            PasswordTextWatcher(getString(R.string.ob_register_password_hint),
                binding.registerEtPassword, binding.registerTilPassword)
        )
        binding.registerEtPassword.tag = null

        // setup user agreement
        var text = SpannableString(getString(R.string.ob_register_user_agreement))
        run {
            var keyword = getString(R.string.ob_register_user_agreement_clickable_keyword_terms)
            val start = text.indexOf(keyword)
            if (start > -1) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable
                // range.
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        FragmentHolderActivity.openWebsite(
                            requireActivity(),
                            Uri.parse(getString(R.string.env_AGB_URL)),
                            getString(R.string.ob_register_user_agreement_clickable_keyword_terms),
                            null, true
                        )
                    }
                }, start, start + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                Log.e("APP", "ERR: privacyText:${keyword} NOT FOUND")
            }
            keyword = getString(R.string.ob_register_user_agreement_clickable_keyword_privacy)
            val start2 = text.indexOf(keyword)
            if (start2 > -1) {
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        FragmentHolderActivity.openWebsite(
                            requireActivity(),
                            Uri.parse(getString(R.string.env_PRIVACY_URL)),
                            getString(R.string.ob_register_user_agreement_clickable_keyword_privacy),
                            null, true
                        )
                    }
                }, start2, start2 + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                Log.e("APP", "ERR: privacyText:${keyword} NOT FOUND")
            }
        }
        binding.registerTerms.text = text
        // Without LinkMovementMethod the spans are drawn but taps never reach their onClick.
        binding.registerTerms.movementMethod = LinkMovementMethod.getInstance()

        // The touch flag lives on the activity window, which outlives this view, so it is cleared
        // here in case a block was left over when the view is recreated.
        enableUserInteraction()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here to stop it from holding
        // destroyed views.
        _binding = null
    }

    override fun enableUserInteraction() {
        binding.progressWheel.visibility = View.INVISIBLE
        // Clearing the flag affects the whole activity window, not just this fragment; INVISIBLE
        // hides the wheel while keeping its layout space.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun disableUserInteraction() {
        binding.progressWheel.visibility = View.VISIBLE
        // Passing the flag as both value and mask changes only that bit and leaves the other
        // window flags alone.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Every check runs even after one fails, so all invalid fields are flagged in a single pass.
     * If, say, only the email is empty, error becomes true, a toast is shown and no request is
     * sent.
     */
    private fun submit() {
        var error = false

        // check if email is valid
        if (!UserManager.isEmailValid(binding.registerEtEmail.text)) {
            // Assigning the text to itself fires the watcher with tag "1", so it re-evaluates and
            // shows the error even if the user never typed. The name fields get no such forced
            // refresh and only set the error flag.
            binding.registerEtEmail.tag = "1"
            binding.registerEtEmail.text = binding.registerEtEmail.text
            binding.registerEtEmail.tag = null
            error = true
        }
        // check if password is valid
        if (!UserManager.isPasswordValid(binding.registerEtPassword.text.toString())) {
            binding.registerEtPassword.tag = "1"
            binding.registerEtPassword.text = binding.registerEtPassword.text
            binding.registerEtPassword.tag = null
            error = true
        }
        // check if first name is valid
        if (!UserManager.isFirstNameValid(binding.registerEtFirstname.text.toString())) {
            error = true
        }
        // check if last name is valid
        if (!UserManager.isLastNameValid(binding.registerEtLastname.text.toString())) {
            error = true
        }

        if (error) {
            Toast.makeText(
                context,
                getString(R.string.register_error_form),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // Touches are blocked until the registerUser callback re-enables them on every path.
        disableUserInteraction()
        val forename = binding.registerEtFirstname.text.toString()
        var name = binding.registerEtLastname.text.toString()
        val email = binding.registerEtEmail.text.toString()
        val password = binding.registerEtPassword.text.toString()

        // Falls back to an empty string when no invitation code is stored.
        val invitationCode = DeepLinkHelper.getInvitationCode(requireContext()) ?: ""

        // Arguments are positional, so their order must match registerUser's parameter list.
        viewModel.registerUser(LoginProvider.LEGACY, email, password, "", "customer", forename, name,
            email, invitationCode) { result ->
            if (_binding == null) {
                // The view may already be gone when the result arrives; the binding getter would
                // throw, so only the window flag is cleared, through a nullable activity in case
                // the fragment is detached.
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                return@registerUser
            }
            enableUserInteraction()
            when (result) {
                is OnboardingViewModel.RegistrationResult.Success -> {
                    // The code is removed only after a successful registration, so it stays stored
                    // after a failure and is sent again on the next attempt.
                    DeepLinkHelper.removeInvitationCode(requireContext())
                    val directions = RegisterFragmentDirections
                        .actionRegisterFragmentToConfirmMailFragment()
                    findNavController().navigate(directions)
                }
                is OnboardingViewModel.RegistrationResult.Error -> {
                    // ApiPayloadException messages are shown in a dialog and not reported; any
                    // other exception is recorded in Crashlytics and its message shown as a toast.
                    if (result.exception is ApiPayloadException) {
                        AlertHelper.builder(
                            requireContext(), "",
                            result.exception.message, -1
                        )
                            .setPositiveButton(R.string.ok, null)
                            .show()
                        result.exception.printStackTrace()
                    } else {
                        result.exception.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(result.exception)
                        Toast.makeText(
                            context, result.exception.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * No registration request is sent here; the provider's data and token are packed into
     * ConfirmationData and passed as the navigation argument to the confirm-data screen.
     */
    override fun onProviderLoginSuccess(provider: LoginProvider, emailAddress: String,
            firstName: String, lastName: String, providerToken: String) {
        val confirmationData =
            ConfirmationData(provider, emailAddress, firstName, lastName, providerToken)
        val directions = RegisterFragmentDirections.actionRegisterFragmentToConfirmRegisterDataFragment(
            confirmationData)
        findNavController().navigate(directions)
    }
}
