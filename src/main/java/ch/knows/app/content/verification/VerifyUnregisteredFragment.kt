/*
 * Shows the screen for the unregistered verification status and lets the user start account
 * registration. onCreateView inflates the layout, wires the header's info icon to the inherited
 * presentInfo and the submit button to registerStripeAccount, which hands the work to the
 * activity-scoped view model and turns failures into toasts. The binding exists only between
 * onCreateView and onDestroyView.
 */
package ch.knows.app.content.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import ch.knows.app.R
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.databinding.FragmentVerifyStatusUnregisteredBinding

/**
 *
 * Fragment for representing user status `unregistered` in the verification process.
 *
 * @see [VerifyFragment]
 */
class VerifyUnregisteredFragment : VerifyFragment() {

    // Declarations

    private var _binding: FragmentVerifyStatusUnregisteredBinding? = null

    /**
     * Non-null access to _binding; it throws if read before onCreateView or after onDestroyView,
     * so use it only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels scopes this to the host activity, so fragments of that activity using the
     * same delegate share one instance, built by the given factory on first access.
     */
    private val verificationViewModel:
        AccountVerificationViewModel by activityViewModels {
        AccountVerificationViewModel.factory
    }

    // Methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVerifyStatusUnregisteredBinding.inflate(inflater, container, false)

        binding.statusHeader.aboutImageView.setOnClickListener {
            presentInfo()
        }
        binding.submitButton.setOnClickListener {
            // Register the Stripe account
            registerStripeAccount()
        }

        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the inflated views be released, since the fragment instance
        // can outlive its view.
        _binding = null
    }

    /**
     * Registers the user's Stripe account and shows a toast if registration fails.
     *
     * @see [AccountVerificationViewModel]
     */
    private fun registerStripeAccount(){
        // The outcome arrives through the callback; on success this screen does nothing itself.
        verificationViewModel.register (
            callback = { result ->
                when(result) {
                    is AccountVerificationViewModel.RegisterResult.Success -> {
                        // Nothing to do on success
                    }
                    is AccountVerificationViewModel.RegisterResult.Error -> {
                        // An ApiPayloadException's own message is shown to the user; any other
                        // exception falls back to the generic error string.
                        when (result.exception) {
                            is ApiPayloadException ->
                                Toast.makeText(
                                    context,
                                    (result.exception).message,
                                    Toast.LENGTH_LONG
                                ).show()
                            else ->
                                Toast.makeText(
                                    context,
                                    this.getString(R.string.general_error),
                                    Toast.LENGTH_LONG
                                ).show()
                        }
                    }
                }
            }
        )
    }

}
