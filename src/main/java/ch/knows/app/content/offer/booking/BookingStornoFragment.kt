/*
 * Lets the user pick a reason from a fixed string-array list, add a description, and submit both
 * for the booking named by the navigation arguments offerHash and bookingIdentifier. The view
 * model is built from those two arguments and owns the request, while the fragment only forwards
 * input and renders uiState. The busy flag drives the progress indicator and locks the submit
 * button, and the content section appears only once a role is known. The submit callback always
 * ends in an alert: after success, confirming it pops back, and after an error it only closes.
 */
package ch.knows.app.content.offer.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.knows.app.R
import ch.knows.app.data.GenericResult
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.databinding.FragmentBookingStornoBinding
import ch.knows.app.helper.AlertHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class BookingStornoFragment : Fragment() {

    private var _binding: FragmentBookingStornoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    val args: BookingStornoFragmentArgs by navArgs()
    private val viewModel: BookingStornoFragmentViewModel by viewModels {
        BookingStornoFragmentViewModel.Companion.Factory(args.offerHash, args.bookingIdentifier)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection runs only while the fragment is at least STARTED, which falls after
        // onCreateView and before onDestroyView, so the binding exists whenever a state is
        // rendered.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    binding.progressIndicator.isVisible = uiState.isBusy
                    binding.submitButton.isEnabled = !uiState.isBusy
                    binding.contentSection.isVisible = uiState.role != null
                    // A null text id leaves the description as it was.
                    uiState.descriptionTextId?.let { binding.descriptionTextView.setText(it) }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingStornoBinding.inflate(inflater, container, false)

        binding.reasonSelector.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                resources.getStringArray(R.array.booking_storno_reasons)
            )
        )

        binding.submitButton.setOnClickListener {
            viewModel.submit(
                binding.reasonSelector.text.toString(),
                binding.descriptionTextInput.editText?.text.toString()
            ) { result ->
                when (result) {
                    is GenericResult.Success -> {
                        // The alert has an empty title and uses the success payload as its
                        // message, and confirming it leaves this screen.
                        AlertHelper.builder(requireContext(), "", result.data)
                            .setPositiveButton(R.string.ok) { _, _ -> findNavController().popBackStack() }
                            .show()
                    }

                    is GenericResult.Error -> {
                        // ApiPayloadException errors are still shown to the user but not recorded
                        // to Crashlytics; every other exception is recorded.
                        if (result.exception !is ApiPayloadException) {
                            FirebaseCrashlytics.getInstance().recordException(result.exception)
                        }
                        result.exception.printStackTrace()
                        AlertHelper.builder(requireContext(), getString(R.string.general_alert_fail), result.exception.message)
                            .setPositiveButton(R.string.ok, null)
                            .show()
                    }
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
