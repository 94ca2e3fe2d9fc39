/*
 * Lists the user's bank accounts with pull to refresh, a progress indicator and an add button. The
 * view model owns the list and a busy flag, and the fragment observes both. It asks for a reload
 * after a successful set-as-default or on return from the add screen. Row options reach it through
 * the listener given to BankAccountListAdapter.
 */
package ch.knows.app.content.profil.bankaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ch.knows.app.R
import ch.knows.app.data.GenericResult
import ch.knows.app.data.api.ApiPayloadException
import ch.knows.app.data.api.bankaccount.BankAccount
import ch.knows.app.databinding.FragmentBankdetailsBinding
import ch.knows.app.helper.AlertHelper
import kotlinx.coroutines.launch

class BankAccountListFragment : Fragment() {
    private var _binding: FragmentBankdetailsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: BankAccountListFragmentViewModel by viewModels { BankAccountListFragmentViewModel.factory }

    // set when the add screen is opened, so that the list is reloaded on return
    private var reloadOnReturn = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBankdetailsBinding.inflate(inflater, container, false)

        val adapter = BankAccountListAdapter(object : OnBankAccountOptionClickListener {
            override fun onDeleteClicked(bankAccount: BankAccount) {
                // bank accounts can't be deleted through the API
            }

            override fun onSetAsDefaultClicked(bankAccount: BankAccount) {
                // On success the whole list is reloaded so the new default shows; on failure an
                // alert is shown.
                viewModel.selectAsDefault(bankAccount) { result ->
                    when (result) {
                        is GenericResult.Success -> viewModel.loadItems()
                        is GenericResult.Error -> showError(result.exception)
                    }
                }
            }
        })
        binding.accountsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.accountsRecyclerView.adapter = adapter

        binding.swipeContainer.setOnRefreshListener {
            viewModel.loadItems()
        }

        binding.addButton.setOnClickListener {
            reloadOnReturn = true
            findNavController().navigate(
                BankAccountListFragmentDirections.actionBankAccountListFragmentToBankAccountAddFragment()
            )
        }

        // Observed with the view's lifecycle, so each new view gets the current list and the
        // observer is dropped with the view.
        viewModel.accounts.observe(viewLifecycleOwner) { accounts ->
            adapter.setAccounts(accounts)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    binding.progressIndicator.visibility = if (uiState.isBusy) View.VISIBLE else View.GONE
                    // Stops the pull-to-refresh spinner once loading ends, whichever action
                    // started it.
                    if (!uiState.isBusy) {
                        binding.swipeContainer.isRefreshing = false
                    }
                }
            }
        }

        // The fragment instance outlives its view while the add screen is shown, so the flag set
        // by the add button is still true when onCreateView runs on return; it is cleared so later
        // view creations do not reload.
        if (reloadOnReturn) {
            reloadOnReturn = false
            viewModel.loadItems()
        }

        return binding.root
    }

    private fun showError(exception: Exception) {
        // Only an ApiPayloadException has its message shown as is; others fall back to the generic
        // error text.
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
