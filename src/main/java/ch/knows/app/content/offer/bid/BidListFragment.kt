/*
 * Shows the bid part of an offer screen: a title, optional text, a column of action buttons and a
 * non-scrolling list of bids. The parent fragment supplies the shared offer view model, whose
 * updates drive every redraw. If the parent implements ActionBarActionDelegate, it also receives
 * taps from the buttons and list rows. One adapter per fragment is reattached to each new view,
 * while the binding only lives between onCreateView and onDestroyView.
 */
package ch.knows.app.content.offer.bid

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ch.knows.app.R
import ch.knows.app.content.offer.ActionBarActionDelegate
import ch.knows.app.content.offer.OfferFragmentViewModel
import ch.knows.app.data.api.offer.ActionBarAction
import ch.knows.app.data.api.offer.CustomerBidSection
import ch.knows.app.data.api.offer.ProviderBidSection
import ch.knows.app.databinding.FragmentBidListBinding
import ch.knows.app.helper.OnListItemClickListener
import ch.knows.app.views.MarginItemDecoration
import com.google.android.material.button.MaterialButton

class BidListFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so this list reads the same offer the parent loads instead of
     * a separate copy.
     */
    private val offerFragmentViewModel: OfferFragmentViewModel by viewModels(ownerProducer = { requireParentFragment() }, factoryProducer = { OfferFragmentViewModel.factory })

    private var _binding: FragmentBidListBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var adapter: BidListAdapter? = null

    private var actionDelegate: ActionBarActionDelegate? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // parentFragment is null for a fragment hosted directly by an activity; the is check then
        // fails, no delegate is set and taps do nothing.
        parentFragment.let {
            if (it is ActionBarActionDelegate) this.actionDelegate = it
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.actionDelegate = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than onCreateView, so a single adapter serves every view this
        // fragment instance inflates.
        if (adapter == null) {
            adapter = BidListAdapter(object : OnListItemClickListener<ActionBarAction> {
                override fun onListItemClicked(item: ActionBarAction) {
                    Log.e("App", "action: ${item.action} ${item.bidIdentifier}")
                    // Row taps pass "bidlist.list" and the top buttons pass "bidlist.top", so the
                    // delegate can tell the two sources apart.
                    actionDelegate?.processAction(item, "bidlist.list")
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBidListBinding.inflate(inflater, container, false)

        // The list is embedded in a scrolling parent, so it must not scroll by itself
        binding.bidRecyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding.bidRecyclerView.adapter = adapter
        binding.bidRecyclerView.addItemDecoration(MarginItemDecoration(R.dimen.item_bid_vertical_spacing))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts blank until the first offer arrives: no title, hidden text and no action buttons.
        binding.bidSectionTitleTextView.text = ""
        binding.bidSectionContentTextView.run {
            visibility = View.GONE
            text = ""
        }
        updateActionStack(null)

        // A null offer leaves the current display untouched.
        offerFragmentViewModel.offer.observe(viewLifecycleOwner) { offer ->
            offer?.let { _offer ->
                binding.bidSectionTitleTextView.text = ""
                binding.bidSectionContentTextView.run {
                    visibility = View.GONE
                    text = ""
                }

                when (val section = _offer.ui.bid) {
                    is CustomerBidSection -> {
                        binding.bidSectionTitleTextView.text = section.title
                        updateActionStack(section.actions)
                        binding.bidRecyclerView.visibility = View.VISIBLE
                        adapter?.setItems(section.bids, true)
                    }
                    is ProviderBidSection -> {
                        binding.bidSectionTitleTextView.text = section.title
                        binding.bidSectionContentTextView.run {
                            // An empty text keeps the view GONE rather than showing a blank line.
                            visibility = if (section.text.isNotEmpty()) View.VISIBLE else View.GONE
                            text = section.text
                        }

                        updateActionStack(section.actions)

                        // A provider sees at most one row, their own bid; without one the list is
                        // hidden and emptied.
                        binding.bidRecyclerView.visibility =
                            if (section.ownBid != null) View.VISIBLE else View.GONE
                        if (section.ownBid == null) {
                            adapter?.setItems(listOf())
                        } else {
                            adapter?.setItems(listOf(section.ownBid))
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view while the
        // adapter lives on.
        _binding = null
    }

    companion object {
        const val TAG = "BidListFragment"

        fun newInstance() = BidListFragment()
    }

    /**
     * Rebuilds the column from scratch on each call; null or an empty list hides it, otherwise one
     * green-styled button per action is added in list order.
     */
    private fun updateActionStack(actions: List<ActionBarAction>?) {
        binding.actionStack.removeAllViews()
        if (actions == null) {
            binding.actionStack.visibility = View.GONE
        } else {
            binding.actionStack.visibility = if (actions.isNotEmpty()) View.VISIBLE else View.GONE
            actions.forEach { action ->
                val button = MaterialButton(requireContext(), null, R.attr.greenButtonStyle)
                binding.actionStack.addView(button)
                // Set after addView because the button has no layout params until its parent
                // assigns default ones.
                button.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                button.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                button.text = action.label
                button.setOnClickListener {
                    actionDelegate?.processAction(action, "bidlist.top")
                }
            }
        }
    }

}
