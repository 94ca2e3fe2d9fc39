/*
 * Lists the user's saved cards and lets them add a card, delete one or set a default. Adding is a
 * chain: the view model asks the server for a setup intent, the result opens Stripe's
 * PaymentSheet, and a completed sheet reloads the list. Delete and set-as-default share
 * onOptionResult, which reloads on success or shows an alert. View model callbacks can arrive
 * after the fragment is detached, so context is only used after an isAdded check.
 */
package ch.knows.app.content.profil.paymentmethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import ch.knows.app.R
import ch.knows.app.data.GenericResult
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.paymentmethod.Card
import ch.knows.app.data.api.paymentmethod.Setup
import ch.knows.app.databinding.FragmentBankdetailsBinding
import ch.knows.app.helper.AlertHelper
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import kotlinx.coroutines.launch

class PaymentMethodListFragment : Fragment() {
    // The card list has the same shape as the bank account list and shares its layout
    private var _binding: FragmentBankdetailsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: PaymentMethodListFragmentViewModel by viewModels { PaymentMethodListFragmentViewModel.factory }

    private lateinit var paymentSheet: PaymentSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate because PaymentSheet registers for an activity result, which must
        // happen before the fragment is started; the lambda handles the sheet's result.
        paymentSheet = PaymentSheet(this) { result ->
            if (result is PaymentSheetResult.Completed) {
                viewModel.loadItems()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBankdetailsBinding.inflate(inflater, container, false)

        val adapter = PaymentMethodListAdapter(object : OnPaymentMethodOptionClickListener {
            override fun onDeleteClicked(card: Card) {
                // Both options send their result to onOptionResult through a function reference.
                viewModel.delete(card, ::onOptionResult)
            }

            override fun onSetAsDefaultClicked(card: Card) {
                viewModel.selectAsDefault(card, ::onOptionResult)
            }
        })
        binding.accountsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.accountsRecyclerView.adapter = adapter

        binding.swipeContainer.setOnRefreshListener {
            viewModel.loadItems()
        }

        binding.addButton.setOnClickListener {
            // On success the callback delivers the setup with the client secret, customer and
            // ephemeral key the sheet needs.
            viewModel.createSetupIntent { result ->
                when (result) {
                    is GenericResult.Success -> presentPaymentSheet(result.data)
                    is GenericResult.Error -> showError(result.exception)
                }
            }
        }

        viewModel.cards.observe(viewLifecycleOwner) { cards ->
            adapter.setCards(cards)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    binding.progressIndicator.visibility = if (uiState.isBusy) View.VISIBLE else View.GONE
                    // Stops the refresh spinner once loading ends, whichever action started it.
                    if (!uiState.isBusy) {
                        binding.swipeContainer.isRefreshing = false
                    }
                }
            }
        }

        return binding.root
    }

    /**
     * The Boolean inside a success is not checked; any success reloads the list.
     */
    private fun onOptionResult(result: GenericResult<Boolean>) {
        when (result) {
            is GenericResult.Success -> viewModel.loadItems()
            is GenericResult.Error -> showError(result.exception)
        }
    }

    /**
     * Adds a card through Stripe's sheet for the setup intent the server created.
     */
    private fun presentPaymentSheet(setup: Setup) {
        if (!isAdded) return
        // The publishable key is set on PaymentConfiguration right before each presentation, so
        // the sheet has it even if nothing set it earlier.
        PaymentConfiguration.init(requireContext(), getString(R.string.stripe_publishable_key))
        // The sheet confirms the setup intent through its client secret; the customer id and
        // ephemeral key tie the new card to that customer.
        paymentSheet.presentWithSetupIntent(
            setup.clientSecret,
            PaymentSheet.Configuration(
                getString(R.string.paymentmethod_sheet_merchant_name),
                PaymentSheet.CustomerConfiguration(setup.customer, setup.ephemeralKey)
            )
        )
    }

    private fun showError(exception: Exception) {
        if (!isAdded) return
        // Only an ApiPayloadException has its message shown as is; others show the generic error
        // text.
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
