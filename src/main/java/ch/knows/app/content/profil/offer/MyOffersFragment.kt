/*
 * Lists the user's own offers and opens one when tapped. The view model holds the offers, a busy
 * flag and the current status filter. The fragment observes the offers and the busy flag, and
 * changes the filter through a dialog opened from an options menu entry. Pull to refresh reloads
 * through the view model. The busy flag drives the progress indicator and also ends the refresh
 * spinner.
 */
package ch.knows.app.content.profil.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ch.knows.app.R
import ch.knows.app.content.offer.OfferMeta
import ch.knows.app.data.api.offer.ListOffer
import ch.knows.app.databinding.FragmentChatOverviewBinding
import ch.knows.app.databinding.ItemMyJobsRadioDialogBinding
import ch.knows.app.helper.OnListItemClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

class MyOffersFragment : Fragment() {

    // The list screen has no layout of its own: it shares the chat overview's list with progress and refresh
    private var _binding: FragmentChatOverviewBinding? = null
    private val binding get() = _binding!!

    /**
     * The factory comes from MyOffersFragmentViewModelClosure2, passed as the factory producer.
     */
    private val viewModel: MyOffersFragmentViewModel by viewModels(factoryProducer = MyOffersFragmentViewModelClosure2)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatOverviewBinding.inflate(inflater, container, false)

        val adapter = MyOffersAdapter(object : OnListItemClickListener<ListOffer> {
            override fun onListItemClicked(item: ListOffer) {
                // The tapped ListOffer is turned into OfferMeta, which is the navigation argument.
                val action = MyOffersFragmentDirections.actionMyOffersFragmentToOffer(OfferMeta.fromListOffer(item))
                findNavController().navigate(action)
            }
        })
        binding.chatListRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.chatListRecyclerView.adapter = adapter

        binding.swipeContainer.setOnRefreshListener {
            viewModel.loadOffers()
        }

        // Observed with the view's lifecycle, so every new view receives the current offers.
        viewModel.offers.observe(viewLifecycleOwner) { offers ->
            adapter.setOffers(offers)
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

        // The menu is added to the hosting activity, tied to the view lifecycle and RESUMED: the
        // filter item shows only while this screen is resumed and is removed with its view.
        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.my_offers, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for other items leaves them to other menu providers and the
                // activity.
                return when (menuItem.itemId) {
                    R.id.my_offers_menu_filter -> {
                        presentStatusFilterDialog()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        return binding.root
    }

    private fun presentStatusFilterDialog() {
        val dialogBinding = ItemMyJobsRadioDialogBinding.inflate(layoutInflater)
        // Maps each filter to its radio button; the same map is used to check the current filter
        // and to find the filter for a checked id.
        val buttons = mapOf(
            OfferStatusFilter.ALL to dialogBinding.myJobsRadioButtonAll,
            OfferStatusFilter.DRAFTS to dialogBinding.myJobsRadioButtonDraft,
            OfferStatusFilter.PUBLISHED to dialogBinding.myJobsRadioButtonPublished,
            OfferStatusFilter.BOOKED to dialogBinding.myJobsRadioButtonBooked,
            OfferStatusFilter.CLOSED to dialogBinding.myJobsRadioButtonClosed,
            OfferStatusFilter.ARCHIVED to dialogBinding.myJobsRadioButtonArchived,
        )
        // Checked before the listener is attached, so the preselection neither calls
        // filterByStatus nor closes the dialog; if the current filter has no button, none is
        // checked.
        buttons[viewModel.statusFilter.value]?.isChecked = true

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.discover_filter)
            .setView(dialogBinding.root)
            .create()
        // Any change of selection applies the chosen filter and closes the dialog at once; an id
        // missing from the map only closes it.
        dialogBinding.myJobsChooseJobsRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            buttons.entries.firstOrNull { it.value.id == checkedId }?.let {
                viewModel.filterByStatus(it.key)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
