/*
 * Shows a swipe-to-refresh list of bell notifications, feeding values from the view model's flow
 * into BellListAdapter. onAttach keeps the host as a DeepLinkHandler if it implements one, and a
 * tapped item's link is parsed into a Uri and passed to that handler. The view binding exists only
 * between onCreateView and onDestroyView, and the handler only between onAttach and onDetach.
 */
package ch.knows.app.content.home

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import ch.knows.app.R
import ch.knows.app.data.api.bell.ListBell
import ch.knows.app.databinding.FragmentNotificationBinding
import ch.knows.app.helper.DeepLinkHandler
import ch.knows.app.helper.OnListItemClickListener
import com.google.android.material.divider.MaterialDividerItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NotificationFragment : Fragment() {
    private var _binding: FragmentNotificationBinding? = null
    /**
     * Throws if read outside onCreateView..onDestroyView, because _binding is null there.
     */
    private val binding get() = _binding!!
    private var deepLinkHandler: DeepLinkHandler? = null

    private val viewModel: NotificationFragmentViewModel by viewModels {
        NotificationFragmentViewModel.Factory
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement DeepLinkHandler leaves this null, so item clicks then
        // reach no handler through the ?. call.
        if(context is DeepLinkHandler){
            this.deepLinkHandler = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentNotificationBinding.inflate(inflater, container, false)

        val adapter = BellListAdapter(object : DiffUtil.ItemCallback<ListBell>() {
            override fun areItemsTheSame(oldItem: ListBell, newItem: ListBell): Boolean {
                // Rows are matched by identifier, so an edited entry counts as the same row, and
                // its content is then compared with ListBell's equals.
                return oldItem.identifier == newItem.identifier
            }

            override fun areContentsTheSame(oldItem: ListBell, newItem: ListBell): Boolean {
                return oldItem == newItem
            }
        },object : OnListItemClickListener<ListBell> {
            override fun onListItemClicked(item: ListBell) {
                Log.e("App","TODO Notification: ${item.title} -> ${item.link}")
                val linkUri: Uri = Uri.parse(item.link) ?: return
                deepLinkHandler?.processDeepLinkUri(linkUri)
            }
        })

        binding.listRecyclerView.adapter = adapter

        val dividerItemDecoration = MaterialDividerItemDecoration(requireContext(), MaterialDividerItemDecoration.VERTICAL)
        dividerItemDecoration.dividerColor = ResourcesCompat.getColor(resources,R.color.colorListDivider, null)
        binding.listRecyclerView.addItemDecoration(
            dividerItemDecoration
        )

        // Pull-to-refresh asks the adapter to refresh, and the spinner is cleared when the next
        // value arrives from viewModel.flow.
        binding.swipeContainer.setOnRefreshListener {
            adapter.refresh()
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed, before
        // _binding is set to null.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a submitData call that is still running when a newer value
            // arrives.
            viewModel.flow.collectLatest {
                binding.swipeContainer.isRefreshing = false
                adapter.submitData(it)
            }
            adapter.loadStateFlow.collect {
                Log.e("App","loadStateFlow $it")
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy, since the fragment can outlive its view.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the host so it isn't held after detach.
        deepLinkHandler = null
    }
}
