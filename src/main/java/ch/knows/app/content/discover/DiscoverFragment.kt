/*
 * Shows a paged list of offers with pull-to-refresh, a search action and a filter dialog, and
 * opens an offer's detail screen on tap. The view model supplies a Flow of paging data, which is
 * collected for the view's lifetime and submitted to the adapter. Filter values from the
 * activity-scoped FilterViewModel and keywords from the search field are handed to the view model.
 * A local isInitialLoad flag, reset on each new submission, scrolls the list to the top once that
 * refresh completes.
 */
package ch.knows.app.content.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import ch.knows.app.R
import ch.knows.app.content.offer.OfferMeta
import ch.knows.app.data.api.offer.ListOffer
import ch.knows.app.databinding.FragmentDiscoverBinding
import ch.knows.app.helper.OnListItemClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DiscoverFragment : Fragment() {

    private var _binding: FragmentDiscoverBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding
        get() = _binding!!

    private val viewModel: DiscoverFragmentViewModel by viewModels(factoryProducer = DiscoverFragmentViewModelClosure2)
    /**
     * Scoped to the host activity rather than this fragment, so its filter value survives this
     * view being recreated.
     */
    private val filterViewModel: FilterViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiscoverBinding.inflate(inflater, container, false)
        binding.discoverRecycler.layoutManager = LinearLayoutManager(context)
        val adapter = DiscoverAdapter(
            diffCallback = object: DiffUtil.ItemCallback<ListOffer>() {
                // Rows count as the same item by identifier, and are only redrawn when the whole
                // objects differ by equality.
                override fun areItemsTheSame(oldItem: ListOffer, newItem: ListOffer): Boolean =
                    oldItem.identifier == newItem.identifier
                override fun areContentsTheSame(oldItem: ListOffer, newItem: ListOffer): Boolean =
                    oldItem == newItem
            },
            itemClickListener = object : OnListItemClickListener<ListOffer> {
                override fun onListItemClicked(item: ListOffer) {
                    val action =
                        DiscoverFragmentDirections.actionHomeNavDiscoverToOffer(OfferMeta.fromListOffer(item))
                    findNavController().navigate(action)
                }
            }
        )

        binding.discoverRecycler.adapter = adapter
        // Shared by the load-state listener and the collector below, so each new data set scrolls
        // to the top exactly once.
        var isInitialLoad = true
        adapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading && isInitialLoad && isVisible) {
                binding.discoverRecycler.scrollToPosition(0)
                isInitialLoad = false
            }
        }

        binding.swipeContainer.setOnRefreshListener {
            adapter.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-running submitData when newer paging data is emitted.
            viewModel.getOfferFlow().collectLatest {
                // Ends the swipe spinner started by the refresh listener once fresh data arrives.
                binding.swipeContainer.isRefreshing = false
                isInitialLoad = true
                adapter.submitData(it)
            }
        }

        // The !! throws if the filter LiveData ever holds null.
        filterViewModel.filter.observe(viewLifecycleOwner) { filter ->
            viewModel.setFilterAndSubmit(filter!!)
        }

        val menuHost: MenuHost = requireActivity()
        // Bound to the view lifecycle at RESUMED, so the menu is only shown while this fragment is
        // resumed.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.discover, menu)

                val searchItem = menu.findItem(R.id.discover_menu_search)
                searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true
                    // Collapsing the search clears the keyword by submitting an empty string.
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        viewModel.setKeywordAndSubmit("")
                        return true
                    }
                })

                val searchView = searchItem.actionView as SearchView
                searchView.findViewById<EditText>(R.id.search_src_text)
                    .setOnEditorActionListener { _, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            viewModel.setKeywordAndSubmit(searchView.query.toString())
                        }
                        // Returning false leaves the editor action to the default handling as
                        // well.
                        false
                    }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.discover_menu_filter -> {
                        FilterFragment().show(childFragmentManager, "FilterFragment")
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
