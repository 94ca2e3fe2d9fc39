/*
 * Screen that asks the user to confirm a booking, rendered from the view model's UI state: title,
 * description, offer, a profile, and a price whose display depends on the role. Collection starts
 * in onCreate but runs only while the fragment is started, which is after onCreateView sets the
 * binding and before onDestroyView clears it. The submit button asks the view model to confirm,
 * then shows its message or the error in an alert.
 */
package ch.knows.app.content.offer.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import ch.knows.app.databinding.FragmentBookingConfirmBinding
import ch.knows.app.helper.AlertHelper
import ch.knows.app.helper.BadgeHelper
import ch.knows.app.helper.StringHelper
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class BookingConfirmFragment : Fragment() {

    private var _binding: FragmentBookingConfirmBinding? = null
    /**
     * Throws NullPointerException when used outside the view's lifetime.
     */
    private val binding get() = _binding!!

    val args: BookingConfirmFragmentArgs by navArgs()
    private val viewModel: BookingConfirmFragmentViewModel by viewModels {
        BookingConfirmFragmentViewModel.Companion.Factory(args.offerHash, args.bookingIdentifier)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    binding.progressIndicator.isVisible = uiState.isBusy
                    binding.submitButton.isEnabled = !uiState.isBusy
                    // The content stays hidden until a role is known.
                    binding.contentSection.isVisible = uiState.role != null

                    // A null text id leaves whatever text the view already shows.
                    uiState.titleTextId?.let { binding.titleTextView.setText(it) }
                    uiState.descriptionTextId?.let { binding.descriptionTextView.setText(it) }
                    uiState.submitTextId?.let { binding.submitButton.setText(it) }
                    binding.offerTitleTextView.text = uiState.offerTitle

                    binding.profileNameTextView.text = uiState.profileName
                    // An empty URL skips the load, so the view keeps its current image.
                    if (uiState.profileImageUrl.isNotEmpty()) {
                        Glide.with(binding.profileImageView).load(uiState.profileImageUrl).into(binding.profileImageView)
                    }
                    BadgeHelper.setBadgeImage(uiState.profileBadgeName, binding.profileBadgeImageView)

                    val price = getString(R.string.job_overview_cell_fixed_price, StringHelper.formatBudget(uiState.priceCHF, 2))
                    // the customer confirms the price due, the provider the payout less the fees
                    binding.priceTextView.isVisible = uiState.role == "customer"
                    binding.priceTextView.text = price
                    binding.providerPriceTextView.isVisible = uiState.role == "provider"
                    binding.providerPriceTextView.text = price
                    // With no fee, the fee line is hidden and its text is set to null.
                    binding.feesTextView.isVisible = uiState.feeCHF != null
                    binding.feesTextView.text = uiState.feeCHF?.let {
                        getString(R.string.job_overview_cell_fixed_price, StringHelper.formatBudget(it, 2))
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingConfirmBinding.inflate(inflater, container, false)

        // The listener is set each time a view is created, because the button belongs to the new
        // binding.
        binding.submitButton.setOnClickListener {
            viewModel.submit { result ->
                when (result) {
                    is GenericResult.Success -> {
                        // The success alert has an empty title and shows the string returned by
                        // the view model; OK pops back.
                        AlertHelper.builder(requireContext(), "", result.data)
                            .setPositiveButton(R.string.ok) { _, _ -> findNavController().popBackStack() }
                            .show()
                    }

                    is GenericResult.Error -> {
                        // API payload errors are alerted but not recorded in Crashlytics; all
                        // others are recorded and then alerted.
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
