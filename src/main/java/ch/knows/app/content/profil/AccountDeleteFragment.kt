/*
 * Lets the user delete their account after a confirmation dialog, then reports the outcome in
 * further dialogs. The fragment observes the view model's UI state to disable the submit button
 * while a request is busy. It hands the deletion to the view model, which answers through a
 * callback with a GenericResult. On success the returned text is shown, and confirming it asks the
 * view model to log the user out. On error the exception is sent to Crashlytics, and the dialog
 * shows either the exception's own message or a general error text.
 */
package ch.knows.app.content.profil

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ch.knows.app.R
import ch.knows.app.data.GenericResult
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.databinding.FragmentAccountDeleteBinding
import ch.knows.app.helper.AlertHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class AccountDeleteFragment : Fragment() {
    /**
     * Nullable backing field so the binding can be dropped in onDestroyView; the binding getter
     * throws if it is read outside the view's lifetime.
     */
    private var _binding: FragmentAccountDeleteBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so the state survives configuration changes; it is created through
     * the view model's own Factory.
     */
    private val viewModel: AccountDeleteFragmentViewModel by viewModels { AccountDeleteFragmentViewModel.Factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collects only while the fragment is at least STARTED, which comes after
            // onCreateView, so binding is set when the button is updated; collection stops on stop
            // and restarts on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    binding.submitButton.isEnabled = !uiState.isBusy
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountDeleteBinding.inflate(inflater, container, false)

        binding.submitButton.setOnClickListener {
            val builder = AlertHelper.builder(
                context = requireContext(),
                title = R.string.removeaccount_confirmation_title,
                message = R.string.removeaccount_confirmation_message,
                negativeTitle = R.string.removeaccount_cancel_action_title
            ).apply {
                // Only this positive button starts the deletion.
                setPositiveButton(R.string.removeaccount_yes_action_title) { dialog, which ->
                    viewModel.deleteAccount { result ->
                        when (result) {
                            is GenericResult.Success -> {
                                // The success payload is text shown as the message; logout is
                                // requested only when the user taps OK, not when the dialog
                                // appears.
                                AlertHelper.builder(
                                    context = requireContext(),
                                    title = "",
                                    message = result.data,
                                    negativeTitle = -1
                                )
                                    .setPositiveButton(R.string.ok) { dialog, which ->
                                        viewModel.logoutUser()
                                    }
                                    .show()
                            }
                            is GenericResult.Error -> {
                                FirebaseCrashlytics.getInstance().recordException(result.exception)
                                result.exception.printStackTrace()

                                // An ApiPayloadException has its message shown as is; any other
                                // exception falls back to the general error string.
                                when (result.exception) {
                                    is ApiPayloadException -> {
                                        AlertHelper.builder(
                                            context = requireContext(),
                                            title = "",
                                            message = result.exception.message,
                                            negativeTitle = -1
                                        )
                                            .setPositiveButton(
                                                R.string.ok,
                                                null
                                            )
                                            .show()
                                    }
                                    else -> {
                                        result.exception.printStackTrace()
                                        FirebaseCrashlytics.getInstance()
                                            .recordException(result.exception)
                                        AlertHelper.builder(
                                            context = requireContext(),
                                            title = "",
                                            message = this@AccountDeleteFragment.getString(R.string.general_error),
                                            negativeTitle = -1
                                        )
                                            .setPositiveButton(R.string.ok, null)
                                            .show()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            builder.show()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding because the fragment can outlive its view.
        _binding = null
    }
}
