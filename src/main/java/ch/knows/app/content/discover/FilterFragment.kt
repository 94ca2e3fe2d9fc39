/*
 * Edits a discover-screen offer filter in a full-screen dialog, working on a local copy of the
 * activity-wide filter until the user saves. onCreate copies the shared filter into the fragment's
 * own view model. The view's listeners send each edit to that view model. Its uiState observer
 * redraws every control from the resulting state. On save, the price texts are committed, the
 * state is validated and turned into a new OfferFilter, which is handed back to the
 * activity-scoped FilterViewModel before the dialog closes.
 */
package ch.knows.app.content.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ch.knows.app.R
import ch.knows.app.content.dialog.LocationSearchDialogFragment
import ch.knows.app.data.api.category.ListCategory
import ch.knows.app.databinding.FragmentFilterBinding
import ch.knows.app.helper.StringHelper
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class FilterFragment : DialogFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is nulled there so
     * the fragment does not keep views alive after they are torn down.
     */
    private var _binding: FragmentFilterBinding? = null
    /**
     * Throws if read outside that window, so listeners and observers must only run while the view
     * exists.
     */
    internal val binding: FragmentFilterBinding get() = _binding!!

    /**
     * Scoped to this fragment, so the edited state is dropped when the dialog is dismissed without
     * saving.
     */
    internal val viewModel: FilterFragmentViewModel by viewModels(factoryProducer = FilterFragmentViewModelClosure2)
    /**
     * Scoped to the activity, so the filter saved here is shared with other screens of that
     * activity.
     */
    private val filterViewModel: FilterViewModel by activityViewModels()

    private var isProgrammaticChange = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)

        // Seeds the local state only when a shared filter exists; otherwise the view model keeps
        // whatever state it starts with.
        val currentUiState = FilterFragmentUiState()
        filterViewModel.filter.value?.let { filter ->
            currentUiState.categories = filter.categories.toList()
            currentUiState.locationIsOnline = filter.locationIsOnline
            // An online filter carries no meaningful place, so location and radius are copied only
            // for on-site filters.
            if (!currentUiState.locationIsOnline) {
                currentUiState.location = filter.location
                currentUiState.locationRadiusValue = filter.locationRadius
            }
            // Nullable numbers and dates become text fields, with null turned into an empty
            // string; for example a maxPrice of 120 becomes "120" and a missing one becomes "".
            currentUiState.minPriceValue = ""
            filter.minPrice?.let { currentUiState.minPriceValue = it.toString() }
            currentUiState.maxPriceValue = ""
            filter.maxPrice?.let { currentUiState.maxPriceValue = it.toString() }
            currentUiState.dateFromValue = ""
            filter.fromDate?.let { currentUiState.dateFromValue = it }
            currentUiState.dateToValue = ""
            filter.toDate?.let { currentUiState.dateToValue = it }
            currentUiState.sortAscending = filter.orderAscending

            viewModel.setUiState(currentUiState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFilterBinding.inflate(layoutInflater)
        val root = binding.root

        val filterToolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
        filterToolbar.setTitle(R.string.discover_filter)
        // A tap anywhere on the toolbar closes the dialog without saving.
        filterToolbar.setOnClickListener {
            dismiss()
        }
        filterToolbar.inflateMenu(R.menu.filter)
        filterToolbar.setOnMenuItemClickListener {
            if (it?.itemId == R.id.filter_menu_reset) {
                resetFilter()
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }

        binding.filterCategoryBtnAdd.setOnClickListener {
            presentCategorySelectionDialog()
        }

        binding.filterEtLocation.setOnClickListener {
            presentCitySelectionDialog()
        }

        // The radius slider covers 5 to 400, and the end labels are filled from these same bounds
        // so they stay in step.
        binding.filterRangeSeekbar.min = 5
        binding.filterRangeSeekbar.max = 400
        binding.filterRangeSeekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are forwarded; changes made by the observer's setProgress pass
                // false here, so the view model is not written back to while it is being drawn.
                if (fromUser) {
                    viewModel.setLocationRadius(progress)
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }

        })
        binding.filterRangeTvMin.text = binding.filterRangeSeekbar.min.toString()
        binding.filterRangeTvMax.text = binding.filterRangeSeekbar.max.toString()

        binding.filterOnlocationSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            viewModel.setLocationIsOnline(isChecked)
        }

        // A price is committed to the view model only when its field loses focus, not on each
        // keystroke.
        binding.filterPriceTilMin.editText?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                viewModel.setMinPrice(binding.filterPriceTilMin.editText?.text.toString())
            }
        }
        binding.filterPriceTilMin.editText?.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) { // press done on keyboard
                binding.filterPriceTilMin.editText?.clearFocus()
            }
            return@setOnEditorActionListener false
        }

        binding.filterPriceTilMax.editText?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                viewModel.setMaxPrice(binding.filterPriceTilMax.editText?.text.toString())
            }
        }
        binding.filterPriceTilMax.editText?.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) { // press done on keyboard
                binding.filterPriceTilMax.editText?.clearFocus()
            }
            return@setOnEditorActionListener false
        }

        binding.filterDatePickerMin.setOnClickListener {
            presentDateSelectionDialog(binding.filterDatePickerMin)
        }
        binding.filterDatePickerMax.setOnClickListener {
            presentDateSelectionDialog(binding.filterDatePickerMax)
        }

        binding.sortSelectionButton.setOnClickListener {
            viewModel.toggleSortDirection()
        }

        binding.filterSaveBtn.setOnClickListener {
            // A field that still has focus has not committed its text yet, so both prices are
            // pushed explicitly before validating.
            viewModel.setMinMaxPrice(
                binding.filterPriceTilMin.editText?.text.toString(),
                binding.filterPriceTilMax.editText?.text.toString()
            )
            if (viewModel.validate()) {
                // A fresh OfferFilter is built from the local state. For an online filter,
                // location and radius keep OfferFilter's own defaults. A price text that is not a
                // whole number, for example "" or "12.5", becomes null.
                val newFilter = OfferFilter()
                viewModel.uiState.value?.also {
                    newFilter.categories = it.categories.toList()
                    newFilter.locationIsOnline = it.locationIsOnline
                    if (!newFilter.locationIsOnline) {
                        newFilter.location = it.location
                        newFilter.locationRadius = it.locationRadiusValue
                    }

                    newFilter.minPrice = it.minPriceValue.toIntOrNull()
                    newFilter.maxPrice = it.maxPriceValue.toIntOrNull()
                    newFilter.fromDate = it.dateFromValue
                    newFilter.toDate = it.dateToValue
                    newFilter.orderAscending = it.sortAscending
                }

                // The shared filter is replaced only after validation passes; if it fails, the
                // dialog stays open and the observer shows the errors.
                filterViewModel.setFilter(newFilter)

                dismiss()
            }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Redraws every control from the whole state on each change, so the view always mirrors
        // the view model rather than holding state of its own.
        viewModel.uiState.observe(this.viewLifecycleOwner) {
            isProgrammaticChange = true

            // Chips are rebuilt from scratch each time, and each chip keeps its category as its
            // tag.
            binding.filterCategoryChips.removeAllViews()
            for (category in it.categories) {
                val newChip = Chip(context)
                newChip.tag = category
                newChip.text = category.title
                newChip.isCloseIconVisible = false
                binding.filterCategoryChips.addView(newChip)
            }

            binding.filterOnlocationSwitch.isChecked = it.locationIsOnline

            binding.filterEtLocation.setText("")
            it.location?.let { binding.filterEtLocation.setText(it.name) }

            // Passing false draws the new position without animating it. The label shows the same
            // value, for example 50 gives "50 km".
            binding.filterRangeSeekbar.setProgress(it.locationRadiusValue, false)
            binding.filterRangeTvCurrent.text = "${it.locationRadiusValue} km"

            // Place and radius controls are disabled while the online switch is on, matching how
            // the save step ignores them.
            binding.filterTilLocation.isEnabled = !it.locationIsOnline
            binding.filterRangeTvTitle.isEnabled = !it.locationIsOnline
            binding.filterRangeTvCurrent.isEnabled = !it.locationIsOnline
            binding.filterRangeTvMin.isEnabled = !it.locationIsOnline
            binding.filterRangeSeekbar.isEnabled = !it.locationIsOnline
            binding.filterRangeTvMax.isEnabled = !it.locationIsOnline

            // A field the user is typing in is not overwritten, so a redraw does not replace text
            // that has not been committed yet.
            if (binding.filterPriceTilMin.editText?.hasFocus() != true) {
                binding.filterPriceTilMin.editText?.setText(it.minPriceValue)
            }
            // The error is cleared first, so a fixed value loses its old message. A string
            // resource id above zero wins over a plain message.
            binding.filterPriceTilMin.error = ""
            it.minPriceValidationError?.also {
                if (it.messageStringId > 0) { binding.filterPriceTilMin.error = getString(it.messageStringId) }
                else if (!it.message.isNullOrEmpty()) { binding.filterPriceTilMin.error = it.message }
            }
            if (binding.filterPriceTilMax.editText?.hasFocus() != true) {
                binding.filterPriceTilMax.editText?.setText(it.maxPriceValue)
            }
            binding.filterPriceTilMax.error = ""
            it.maxPriceValidationError?.also {
                if (it.messageStringId > 0) { binding.filterPriceTilMax.error = getString(it.messageStringId) }
                else if (!it.message.isNullOrEmpty()) { binding.filterPriceTilMax.error = it.message }
            }

            binding.filterDatePickerMin.setText(convertToDateString(it.dateFromValue))
            binding.filterDatePickerMax.setText(convertToDateString(it.dateToValue))

            if (it.sortAscending) {
                binding.sortSelectionButton.setText(R.string.offersort_publication_ascending)
            } else{
                binding.sortSelectionButton.setText(R.string.offersort_publication_descending)
            }

            isProgrammaticChange = false
        }
    }

    /**
     * Formats a stored date string for display through StringHelper, using this fragment's
     * context.
     */
    private fun convertToDateString(input: String): String {
        return StringHelper.dateText(requireContext(), input)
    }

    /**
     * Clearing focus first makes the focus listeners commit their text before reset() overwrites
     * it. Unfocused fields then let the observer write the reset values into them.
     */
    private fun resetFilter() {
        binding.filterPriceTilMin.editText?.clearFocus()
        binding.filterPriceTilMax.editText?.clearFocus()
        viewModel.reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    companion object {
        const val TAG = "FilterFragment"
    }

    private fun presentCitySelectionDialog() {
        // Asks for a city only; a result with no location leaves the current place unchanged.
        val citySelectionDialog = LocationSearchDialogFragment.newInstance(LocationSearchDialogFragment.ResultType.CITY, null)
        citySelectionDialog.listener = object : LocationSearchDialogFragment.LocationSearchDialogListener {
            override fun onDialogResult(result: LocationSearchDialogFragment.Result) {
                result.location?.let {
                    viewModel.setLocation(it)
                }
            }
        }
        citySelectionDialog.show(childFragmentManager, "LocationSearchDialogFragment")
    }

    /**
     * Opens a range picker preset to both stored dates only when both are non-empty. On confirm,
     * it stores the chosen start and end as ISO strings through StringHelper.
     */
    private fun presentDateRangeSelectionDialog(inputView: EditText) {
        var builder = MaterialDatePicker.Builder.dateRangePicker()
        viewModel.uiState.value?.let { it ->
            var fromDate = it.dateFromValue
            var toDate = it.dateToValue
            if (fromDate > "" && toDate > "") {
                builder.setSelection(
                    androidx.core.util.Pair<Long, Long>(
                        StringHelper.isoStringToMilliseconds(fromDate),
                        StringHelper.isoStringToMilliseconds(toDate)
                    )
                )
            }
        }

        var datePicker = builder.build()
        datePicker.addOnPositiveButtonClickListener {
            it?.also {
                viewModel.setFromDate(StringHelper.isoStringFromMilliseconds(it.first))
                viewModel.setToDate(StringHelper.isoStringFromMilliseconds(it.second))
            }
        }
        datePicker.show(childFragmentManager, "dateSelector")
    }

    private fun presentDateSelectionDialog(inputView: EditText) {
        var builder = MaterialDatePicker.Builder.datePicker()

        // The clicked field decides which stored date presets the picker, so the start and end
        // fields each open on their own value. An empty date opens with no preselection.
        if (inputView == binding.filterDatePickerMin) {
            viewModel.uiState.value?.also {
                it.dateFromValue?.also { dateStr ->
                    if (dateStr.isNotEmpty()) {
                        builder.setSelection(StringHelper.isoStringToMilliseconds(dateStr))
                    }
                }
            }
        }
        if (inputView == binding.filterDatePickerMax) {
            viewModel.uiState.value?.also {
                it.dateToValue?.also { dateStr ->
                    if (dateStr.isNotEmpty()) {
                        builder.setSelection(StringHelper.isoStringToMilliseconds(dateStr))
                    }
                }
            }
        }

        var datePicker = builder.build()
        // The confirmed selection is passed to FilterFragmentPresentDateSelectionDialogClosure3
        // together with the clicked field and this fragment.
        val dateSelectionHandler = FilterFragmentPresentDateSelectionDialogClosure3(inputView, this)
        datePicker.addOnPositiveButtonClickListener {
            dateSelectionHandler(it)
        }
        datePicker.show(childFragmentManager, "dateSelector")
    }

    private fun presentCategorySelectionDialog() {
        // If the category list has not been loaded into the view model yet, the button does
        // nothing.
        var categories: List<ListCategory>? = viewModel.categories.value
        if (categories == null) { return }

        // The titles, checked flags and index map are parallel and indexed by position in the
        // loaded list. A category starts checked when the current selection contains an equal
        // item.
        var existingChoices = arrayOfNulls<CharSequence>(categories.size)
        var checkedItems = BooleanArray(categories.size)
        var mIndexCategoryMap = HashMap<Int, ListCategory>()
        for (index in 0 until categories.size) {
            var category = categories[index]
            mIndexCategoryMap.put(index, category)
            existingChoices[index] = category.title
            viewModel.uiState.value?.also { currentState ->
                currentState.categories?.also {
                    if (it.contains(category)) {
                        checkedItems[index] = true
                    }
                }
            }
        }

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.dc_filter_category_title)
        // Toggles only change the local array; nothing reaches the view model unless the positive
        // button is pressed, so cancelling discards them.
        builder.setMultiChoiceItems(existingChoices, checkedItems) { dialog, which, isChecked ->
            checkedItems[which] = isChecked
        }
        builder.setPositiveButton(R.string.filter_category_confirm) { dialog, _ ->
            val selectedCategories: MutableList<ListCategory> = mutableListOf()
            // Selected categories are collected in the loaded list's order, not in the order they
            // were ticked, and they replace the previous selection as a whole.
            for (index in checkedItems.indices) {
                if (checkedItems[index]) {
                    mIndexCategoryMap[index]?.also {
                        selectedCategories.add(it)
                    }
                }
            }

            viewModel.setSelectedCategories(selectedCategories)
        }
        val dialog = builder.create()
        dialog.show()
    }
}
