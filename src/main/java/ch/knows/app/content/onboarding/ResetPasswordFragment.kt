/*
 * Lets a user set a new password using reset data from the navigation arguments. Both password
 * fields are checked while the user types and again on submit, and the view model then sends the
 * reset request. While the request runs, the submit button is disabled, a progress indicator shows
 * and the activity window ignores touches. The callback undoes this before showing the result in
 * an alert, and the OK button on a success alert navigates to sign-in. The binding exists only
 * between onCreateView and onDestroyView, so the callback checks it before touching views.
 */
package ch.knows.app.content.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.knows.app.R
import ch.knows.app.data.GenericResult
import ch.knows.app.data.UserManager
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.databinding.FragmentResetpasswordBinding
import ch.knows.app.helper.AlertHelper
import ch.knows.app.helper.PasswordTextWatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ResetPasswordFragment : Fragment() {

    private val viewModel: ResetPasswordFragmentViewModel by viewModels { ResetPasswordFragmentViewModel.Factory }
    private var _binding: FragmentResetpasswordBinding? = null
    /**
     * Throws if read outside the view lifecycle, so code that may run after onDestroyView must
     * check _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * resetData supplies the user identifier and hash sent with the reset request.
     */
    val args: ResetPasswordFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentResetpasswordBinding.inflate(inflater, container, false)
        val view = binding.root
        binding.submitButton.setOnClickListener {
            submit()
        }
        binding.passwordTextInput.editText?.addTextChangedListener(
            PasswordTextWatcher(getString(R.string.ob_register_password_hint), binding.passwordTextInput)
        )

        binding.password2TextInput.editText?.addTextChangedListener(
            object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                // The mismatch error shows only when both fields are non-empty and differ. For
                // example, "abc" against an empty field clears the error, so no error appears
                // before the user starts retyping.
                override fun afterTextChanged(s: Editable) {
                    val password = binding.passwordTextInput.editText?.text.toString()
                    val passwordRepeat = s.toString()
                    if(!TextUtils.isEmpty(passwordRepeat) && !TextUtils.isEmpty(password) && !(passwordRepeat == password) ) {
                        binding.password2TextInput.error = getString(R.string.resetpassword_error_reenterpw)
                    }else{
                        binding.password2TextInput.error = null
                    }
                }
            })

        // Starts in the interactive state, which also clears any FLAG_NOT_TOUCHABLE already set on
        // the activity window.
        enableUserInteraction()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun submit() {
        val password = binding.passwordTextInput.editText?.text.toString()
        val passwordReenter = binding.password2TextInput.editText?.text.toString()
        // An invalid first password is reported before any mismatch, and either failure returns
        // before interaction is disabled.
        if(!UserManager.isPasswordValid(password)) {
            binding.passwordTextInput.error = getString(R.string.ob_register_password_hint)
            return
        }
        if(password != passwordReenter) {
            binding.password2TextInput.error = getString(R.string.resetpassword_error_reenterpw)
            return
        }
        disableUserInteraction()
        viewModel.resetPassword(args.resetData.userIdentifier, args.resetData.hash, password, passwordReenter) {
            // If the view was destroyed while waiting, only the window flag is cleared. The flag
            // belongs to the activity window and would otherwise keep blocking touches on the next
            // screen.
            if (_binding == null) {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                return@resetPassword
            }
            enableUserInteraction()
            when(it){
                is GenericResult.Success -> AlertHelper.builder(requireContext(), "", it.data, -1)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        findNavController().navigate(ResetPasswordFragmentDirections.actionResetPasswordFragmentToSignInFragment())
                    }
                    .show()
                is GenericResult.Error -> {
                    // The message of an ApiPayloadException is shown as it is. Any other exception
                    // is recorded in Crashlytics and replaced by a generic message.
                    if (it.exception is ApiPayloadException) {
                        AlertHelper.builder(requireContext(), "", it.exception.message, -1)
                            .setPositiveButton(R.string.ok, null)
                            .show()
                    } else {
                        it.exception.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(it.exception)
                        AlertHelper.builder(requireContext(), "", getString(R.string.general_error), -1)
                            .setPositiveButton(R.string.ok, null)
                            .show()
                    }
                }
            }
        }

    }

    /**
     * The flag applies to the whole activity window until enableUserInteraction or the
     * destroyed-view branch in submit clears it.
     */
    fun disableUserInteraction() {
        binding.submitButton.isEnabled = false
        binding.progressIndicator.visibility = View.VISIBLE
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    fun enableUserInteraction() {
        binding.submitButton.isEnabled = true
        binding.progressIndicator.visibility = View.GONE
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

}
