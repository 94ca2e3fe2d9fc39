/*
 * Edits the title, description, tags, budget type, prices and media of the offer held in the
 * activity-scoped AddOfferActivityViewModel, which AddOfferStep3Fragment also uses. Observers
 * write view-model values into the views, and text watchers, dialogs and click listeners write
 * user input back, so both directions meet in the same fields. Three closure classes, each handed
 * this fragment, run in their own coroutines while the view is STARTED. Picked media goes from
 * AttachmentSelector to addAsset, then back through the assets LiveData into assetAdapter, whose
 * row clicks remove the asset again.
 */
package ch.knows.app.content.offer.step2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ch.knows.app.R
import ch.knows.app.content.AttachmentSelector
import ch.knows.app.content.chat.FieldValidationError
import ch.knows.app.content.offer.AddOfferActivityViewModel
import ch.knows.app.data.api.offer.BudgetType
import ch.knows.app.data.model.LocalAttachment
import ch.knows.app.databinding.FragmentAddofferStep2Binding
import ch.knows.app.helper.OnListItemClickListener
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch

class AddOfferStep2Fragment : Fragment() {

    private var _binding: FragmentAddofferStep2Binding? = null
    /**
     * Internal rather than private, so other classes of the module that are handed this fragment
     * can reach it; throws outside the onCreateView to onDestroyView window.
     */
    internal val binding get() = _binding!!

    /**
     * Scoped to the activity, so edits survive moving between step fragments of the same activity.
     */
    internal val offerViewModel: AddOfferActivityViewModel by activityViewModels()

    /**
     * Clicking a media row removes that asset from the view model; the list then updates through
     * the assets observer.
     */
    internal val assetAdapter: AssetAdapter = AssetAdapter(object : OnListItemClickListener<LocalAsset> {
        override fun onListItemClicked(item: LocalAsset) {
            offerViewModel.removeAsset(item)
        }
    })

    private val attachmentSelector = AttachmentSelector(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the selector state written in onSaveInstanceState before the listener is
        // attached.
        attachmentSelector.restoreState(savedInstanceState)
        attachmentSelector.listener = object : AttachmentSelector.AttachmentSelectorListener {
            override fun onAttachmentSelected(tag: String, attachment: LocalAttachment) {
                // The tag argument is ignored; every selected attachment becomes an asset.
                offerViewModel.addAsset(attachment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddofferStep2Binding.inflate(inflater, container, false)
        binding.mediaRecyclerView.adapter = assetAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each closure gets its own coroutine so their collectors run side by side;
        // repeatOnLifecycle cancels them when the view lifecycle drops below STARTED and restarts
        // them when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, AddOfferStep2FragmentOnViewCreatedClosure8x1(this@AddOfferStep2Fragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, AddOfferStep2FragmentOnViewCreatedClosure21x1(this@AddOfferStep2Fragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, AddOfferStep2FragmentOnViewCreatedClosure22x1(this@AddOfferStep2Fragment))
        }

        // updateText skips equal text, so echoing back what the user typed does not fire the title
        // watcher again.
        offerViewModel.title.observe(viewLifecycleOwner) { title ->
            updateText(binding.titleTextInput.editText, title ?: "")
        }

        offerViewModel.description.observe(viewLifecycleOwner) { description ->
            updateText(binding.descriptionTextInput.editText, description ?: "")
        }

        offerViewModel.tags.observe(viewLifecycleOwner) { tags ->
            binding.tagChipGroup.removeAllViews()
            // The chip group is rebuilt from scratch on every emission, and each close icon
            // removes its tag by value.
            tags.forEach { tag: String ->
                val chip = Chip(context)
                chip.text = tag
                chip.isCloseIconVisible = true
                chip.setOnCloseIconClickListener { offerViewModel.removeTag(tag) }
                binding.tagChipGroup.addView(chip)
            }
        }

        offerViewModel.assets.observe(viewLifecycleOwner) { assets ->
            assetAdapter.submitList(assets)
            // Re-evaluated after each asset change, so the button always reflects the current
            // list.
            binding.addMediaButton.isEnabled = offerViewModel.canAddAsset()
        }

        // Every keystroke sends the full current text, not just the change.
        binding.titleTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                offerViewModel.setTitle(text.toString())
            }
        })

        binding.descriptionTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                offerViewModel.setDescription(text.toString())
            }
        })

        binding.selectBudgetTypeButton.setOnClickListener {
            // Label order must match the indexes in the when below: 0 is no price, 1 is range, 2
            // is fixed budget.
            val budgetTypeLabels = arrayOf(
                getString(R.string.publish_description_btn_no_price),
                getString(R.string.publish_description_btn_price_range),
                getString(R.string.publish_description_btn_fix_budget),
            )

            MaterialAlertDialogBuilder(requireContext())
                .setItems(budgetTypeLabels) { _, which ->
                    when (which) {
                        0 -> offerViewModel.selectBudgetType(BudgetType.NO_PRICE.value)
                        1 -> offerViewModel.selectBudgetType(BudgetType.RANGE.value)
                        2 -> offerViewModel.selectBudgetType(BudgetType.FIX.value)
                    }
                }
                .show()
        }

        binding.minPriceTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that does not parse is sent as null: "12.5" is sent as 12.5, while "" and
                // "abc" are sent as null.
                offerViewModel.setMinPrice(text.toString().toDoubleOrNull())
            }
        })

        binding.maxPriceTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                offerViewModel.setMaxPrice(text.toString().toDoubleOrNull())
            }
        })

        binding.fixPriceTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                offerViewModel.setFixPrice(text.toString().toDoubleOrNull())
            }
        })

        binding.tagsTextInput.editText?.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Surrounding whitespace is trimmed, so "  design " becomes "design"; a blank
                // entry adds nothing but still clears the field.
                val tag = textView.text.toString().trim()
                if (tag.isNotEmpty()) {
                    offerViewModel.addTag(tag)
                }
                textView.text = ""
                // Returning true consumes the Done action; other actions return false and get the
                // default handling.
                true
            } else {
                false
            }
        }

        binding.addMediaButton.setOnClickListener {
            attachmentSelector.present("offer")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with restoreState in onCreate, so the selector's state survives the fragment being
        // recreated.
        attachmentSelector.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A positive resource id takes precedence over message text, and a null error clears the
     * field.
     */
    internal fun updateValidationError(input: TextInputLayout, error: FieldValidationError?) {
        if (error == null) {
            input.error = null
            return
        }

        if (error.messageStringId > 0) {
            input.error = getString(error.messageStringId)
        } else if (!error.message.isNullOrEmpty()) {
            input.error = error.message
        }
    }

    internal fun updatePriceInput(editText: EditText?, value: Double?) {
        // Leaves the field alone when its parsed text already equals value. For example, while the
        // user types "12." the text parses to 12.0, so it is not overwritten with "12", and an
        // empty field with a null value stays empty. This also keeps setText from firing the price
        // watchers again.
        if (editText == null || editText.text.toString().toDoubleOrNull() == value) {
            return
        }
        // Whole numbers drop the decimal part, so 40.0 shows as "40" while 40.5 stays "40.5"; null
        // clears the field.
        editText.setText(value?.let { if (it % 1.0 == 0.0) it.toInt().toString() else it.toString() } ?: "")
    }

    private fun updateText(editText: EditText?, text: String) {
        // Skipping equal text keeps setText from firing the field's watcher again.
        if (editText != null && editText.text.toString() != text) {
            editText.setText(text)
        }
    }
}
