/*
 * Drives the sign-in screen: the email and password form, Google and Facebook buttons, and links
 * to the forgot-password and register screens. Every sign-in attempt ends in login, which calls
 * the shared OnboardingViewModel and branches on the returned SignInResult to show an alert,
 * navigate or report to Crashlytics. Touch input is blocked on the whole activity window while a
 * request runs, and re-enabled when the callback arrives. The binding lives only between
 * onCreateView and onDestroyView, so the callback checks it before touching the view.
 */
package ch.knows.app.content.onboarding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import ch.knows.app.R
import ch.knows.app.data.GenericResult
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.user.LoginProvider
import ch.knows.app.databinding.FragmentSigninBinding
import ch.knows.app.helper.AlertHelper

import com.google.firebase.crashlytics.FirebaseCrashlytics

class SignInFragment : BaseLoginFragment() {
    /**
     * Scoped to the activity, so other onboarding fragments that ask for it the same way share
     * this one instance.
     */
    private val viewModel by activityViewModels<OnboardingViewModel> { OnboardingViewModel.factory }
    private var _binding: FragmentSigninBinding? = null
    /**
     * Throws if read after onDestroyView has nulled the backing field, which is why login checks
     * _binding first.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSigninBinding.inflate(layoutInflater)

        binding.signinBtnForgotpassword.setOnClickListener {
            val directions = SignInFragmentDirections.actionSignInFragmentToForgotPasswordFragment()
            findNavController().navigate(directions)
        }

        binding.signinBtnSignin.setOnClickListener {
            // Blocks touches before the request starts, so a second tap cannot start a parallel
            // login.
            disableUserInteraction()
            val email = binding.signinEtEmail.text.toString()
            val password = binding.signinEtPassword.text.toString()
            // Email login goes through the legacy provider with an empty token.
            login(LoginProvider.LEGACY, email, password, "")
        }

        binding.signinTvRegister.setOnClickListener {
            val directions = SignInFragmentDirections.actionSignInFragmentToRegisterFragment()
            findNavController().navigate(directions)
        }

        binding.signinBtnGoogle.setOnClickListener {
            disableUserInteraction()
            googleSignIn.launch(signInClient.getSignInIntent())
        }

        binding.signinBtnFacebook.setOnClickListener {
            facebookSignIn()
        }

        // The not-touchable flag sits on the activity window and outlives this view, so a fresh
        // view clears any flag left set and hides the spinner.
        enableUserInteraction()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun enableUserInteraction() {
        binding.progressWheel.visibility = View.INVISIBLE
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun disableUserInteraction() {
        binding.progressWheel.visibility = View.VISIBLE
        // Blocks every touch in the activity until enableUserInteraction clears the flag, so each
        // call must be matched by a clear.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun login(
        provider: LoginProvider,
        username: String,
        password: String,
        token: String?
    ) {
        // A null token becomes "" for the request, but the ConfirmationData built below keeps the
        // original, possibly null, token.
        viewModel.loginUser(
            provider = provider,
            username = username,
            password = password,
            token = token ?: ""
        ) { result ->
            if (_binding == null) {
                // The view is gone, so only the window flag is cleared; otherwise the activity
                // would stay untouchable.
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                return@loginUser
            }
            // Touch is restored before any branch, so alerts and navigation below work with input
            // enabled.
            enableUserInteraction()
            when (result) {
                is OnboardingViewModel.SignInResult.Success -> {
                    // Success only writes a log entry; this fragment takes no further step.
                    Log.e("App","SignInResult.Success")
                }

                is OnboardingViewModel.SignInResult.InvalidCredentials -> {
                    AlertHelper.builder(requireContext(), message = result.message)
                        .setPositiveButton(R.string.ok, null).show()
                }

                is OnboardingViewModel.SignInResult.AccountBlocked -> {
                    AlertHelper.builder(requireContext(), message = result.message)
                        .setPositiveButton(R.string.ok, null).show()
                }

                is OnboardingViewModel.SignInResult.AccountNotFound -> {
                    // With registration data, the user goes on to confirm it, carrying the
                    // provider and token so the account can be created. Without it, only the
                    // message is shown.
                    if (result.registration != null) {
                        val directions =
                            SignInFragmentDirections.actionSignInFragmentToConfirmRegisterDataFragment(
                                ConfirmationData(
                                    provider = provider,
                                    email = result.registration!!.email,
                                    firstName = result.registration!!.firstName,
                                    lastName = result.registration!!.lastName,
                                    token = token
                                )
                            )
                        findNavController().navigate(directions)
                    } else {
                        AlertHelper.builder(requireContext(), message = result.message)
                            .setPositiveButton(R.string.ok, null).show()
                    }
                }

                is OnboardingViewModel.SignInResult.EmailNotVerified -> {
                    // No alert appears when confirmation is null. Otherwise the positive button
                    // asks the view model to resend the email.
                    result.confirmation?.let { confirmation ->
                        AlertHelper.builder(
                            requireContext(),
                            title = getString(R.string.ob_alert_login_did_fail_title),
                            message = result.message
                        ).setPositiveButton(R.string.ob_alert_please_send_email_again) { _, _ ->
                            viewModel.resendConfirmation(confirmation) { resendResult ->
                                when (resendResult) {
                                    is GenericResult.Success -> {
                                        AlertHelper.builder(requireContext(),
                                            message = resendResult.data).setPositiveButton(
                                            R.string.ok, null).show()
                                    }

                                    is GenericResult.Error -> {
                                        // A failed resend is only logged and recorded; the user
                                        // sees no alert.
                                        resendResult.exception.printStackTrace()
                                        FirebaseCrashlytics.getInstance()
                                            .recordException(resendResult.exception)
                                    }
                                }
                            }
                        }.show()
                    }
                }

                is OnboardingViewModel.SignInResult.Error -> {
                    result.exception.printStackTrace()
                    // ApiPayloadException messages are shown to the user. Any other exception goes
                    // to Crashlytics with no alert, leaving the user on the unlocked form.
                    if (result.exception is ApiPayloadException) {
                        AlertHelper.builder(
                            requireContext(),
                            message = result.exception.message
                        ).setPositiveButton(R.string.ok, null).show()
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(result.exception)
                    }
                }
            }
        }
    }

    override fun onProviderLoginSuccess(
        provider: LoginProvider,
        emailAddress: String,
        firstName: String,
        lastName: String,
        providerToken: String
    ) {
        // Provider sign-ins pass blank username and password and rely on the token alone. The
        // email and names received here are not forwarded.
        login(
            provider,
            "",
            "",
            providerToken
        )
    }
}
