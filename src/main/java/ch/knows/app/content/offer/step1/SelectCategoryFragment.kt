/*
 * Shows topics in a list and records the user's category choice in an activity-scoped offer view
 * model. Topics come from this fragment's own view model. The adapter's selection listener pushes
 * the chosen category into the shared model, whose category LiveData then marks and scrolls to
 * that item. The view binding is only valid between onCreateView and onDestroyView.
 */
package ch.knows.app.content.offer.step1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ch.knows.app.content.offer.AddOfferActivityViewModel
import ch.knows.app.databinding.FragmentAddofferStep1Binding
import ch.knows.app.helper.OnSelectedItemChangedListener

class SelectCategoryFragment : Fragment() {

    private var _binding: FragmentAddofferStep1Binding? = null
    /**
     * Throws if read outside that window, so only touch it from view-lifecycle code.
     */
    private val binding get() = _binding!!
    private val viewModel: SelectCategoryFragmentViewModel by viewModels { SelectCategoryFragmentViewModel.Factory }
    private val offerViewModel: AddOfferActivityViewModel by activityViewModels()
    private lateinit var adapter: SelectCategoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddofferStep1Binding.inflate(inflater, container, false)

        adapter = SelectCategoryAdapter(object : OnSelectedItemChangedListener {
            override fun onSelectedItemChanged() {
                // Reads the adapter's selection at callback time, after the user's click has
                // updated it.
                offerViewModel.selectCategory(adapter.selectedCategory)
            }

        })
        binding.categoryRecyclerView.adapter = adapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is registered before fetching so the result is not missed; a null list
        // throws here.
        viewModel.topics.observe(viewLifecycleOwner) { adapter.setTopics(it!!) }
        viewModel.fetchTopics()

        // Keep the list selection in sync with the chosen category and scroll to it
        offerViewModel.category.observe(viewLifecycleOwner) {
            adapter.selectCategory(it)
            val itemPosition = adapter.findPositionOf(it)
            // A negative position means the category is not in the current list, so scrolling is
            // skipped.
            if(itemPosition > -1) {
                binding.categoryRecyclerView.smoothScrollToPosition(itemPosition)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy can be garbage-collected.
        _binding = null
    }
}
