/*
 * Screen for writing a bid on an offer, or editing an existing one, with a price, suggested dates
 * and times, company and VAT details, a comment and acceptance of terms. The view model is built
 * from the navigation arguments. Every input listener forwards its value straight to that view
 * model, which owns the form state. The fragment only reacts to view-model state, mainly the
 * observed offer, which decides which date sections are visible. On submit the keyboard is hidden,
 * the price is re-read and the view model's submit runs with a callback object built around this
 * fragment. The helpers updateValidationError, setText and alert are internal rather than private,
 * so code outside this class can reach them.
 */
package ch.knows.app.content.offer.bid

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import ch.knows.app.R
import ch.knows.app.content.chat.FieldValidationError
import ch.knows.app.data.VatCodeRepository
import ch.knows.app.data.api.offer.ExecutionType
import ch.knows.app.databinding.FragmentBidBinding
import ch.knows.app.helper.StringHelper
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import kotlinx.coroutines.launch

/**
 * Binding access is valid only between onCreateView and onDestroyView, and view-model input keys
 * are the fixed strings "date1".."date3" and "time1".."time3".
 */
class BidFragment : Fragment() {

    companion object {
        const val MODE_NEW = "new"
        const val MODE_EDIT = "edit"
    }

    // region BINDING
    private var _binding: FragmentBidBinding? = null
    /**
     * Throws IllegalStateException when read outside onCreateView..onDestroyView, where _binding
     * is null.
     */
    internal val binding get() = checkNotNull(_binding)
    // endregion BINDING

    // region VIEW MODEL
    val args : BidFragmentArgs by navArgs()
    /**
     * The factory runs lazily on first access, so the navigation args are only read then; it
     * receives offerHash and bidIdentifier.
     */
    internal val viewModel : BidFragmentViewModel by viewModels {
        BidFragmentViewModel.Companion.Factory(args.offerHash, args.bidIdentifier)
    }
    // endregion VIEW MODEL

    // region HELPER
    private val vatCodeRepository = VatCodeRepository()
    // endregion HELPER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // repeatOnLifecycle starts the closure each time the fragment reaches STARTED and cancels
        // it when it drops below, so the work is not running while the fragment is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, BidFragmentOnCreateClosure1x1(this@BidFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBidBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every date section, the add-date row and the company switch start hidden, so nothing
        // date-specific shows before the offer has been emitted.
        binding.datefixContainer.visibility = View.GONE
        binding.dateStack.visibility = View.GONE
        binding.date1Container.visibility = View.GONE
        binding.date2Container.visibility = View.GONE
        binding.date3Container.visibility = View.GONE
        binding.addDateButtonSection.visibility = View.GONE
        binding.companySwitch.visibility = View.GONE

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not used after it has been nulled.
        viewModel.offer.observe(viewLifecycleOwner) { offer ->
            when (offer.dateType) {
                // A fixed date shows only the offer's date and time, with no suggestion stack.
                ExecutionType.EXACT_DATE.value -> {
                    binding.executionIntroTextView.text = getString(R.string.job_send_bid_confirm)
                    binding.datefixContainer.visibility = View.VISIBLE
                    binding.date1DateTextView.text = offer.dmDayText
                    binding.date1TimeTextView.text = offer.dmTimeText
                    binding.dateStack.visibility = View.GONE
                }
                // With no date yet, only the stack for suggested dates is shown.
                ExecutionType.NO_DATE.value    -> {
                    binding.executionIntroTextView.text = getString(R.string.job_send_bid_not_date_yet)
                    binding.datefixContainer.visibility = View.GONE
                    binding.dateStack.visibility = View.VISIBLE
                }
                // A latest-date offer shows both the offer's deadline and the suggestion stack.
                ExecutionType.LATES_DATE.value -> {
                    binding.executionIntroTextView.text = getString(R.string.job_send_bid_hint_latest_day)
                    binding.datefixContainer.visibility = View.VISIBLE
                    binding.date1DateTextView.text = offer.dmDayText
                    binding.date1TimeTextView.text = offer.dmTimeText
                    binding.dateStack.visibility = View.VISIBLE
                }
            }

            // Shown for every emitted offer, including a dateType that matches no branch, which
            // leaves the date sections as they were.
            binding.companySwitch.visibility = View.VISIBLE
        }

        if (viewModel.isEditMode()) {
            Log.e("App", "IS BID EDIT  MODE")
            binding.titleTextView.text = getString(R.string.job_send_bid_update_title)
        } else {
            Log.e("App", "IS _NOT_ BID EDIT MODE")
            binding.titleTextView.text = getString(R.string.job_send_bid_title)
        }

        binding.priceTextInput.editText?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each keystroke pushes the raw text to the view model and refreshes the revenue
            // preview.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setPrice(text.toString())

                updateCalculation()
            }
        })

        // The string key names the field the picker reads and writes in the view model, and the
        // clear buttons' indexes 0, 1 and 2 match rows date1, date2 and date3.
        binding.date1TextInput.editText?.setOnClickListener {
            presentDatePicker("date1")
        }
        binding.time1TextInput.editText?.setOnClickListener {
            presentTimePicker("time1")
        }
        binding.date1ClearButton.setOnClickListener {
            viewModel.removeDateTimeSuggestion(0)
        }
        binding.date2TextInput.editText?.setOnClickListener {
            presentDatePicker("date2")
        }
        binding.time2TextInput.editText?.setOnClickListener {
            presentTimePicker("time2")
        }
        binding.date2ClearButton.setOnClickListener {
            viewModel.removeDateTimeSuggestion(1)
        }
        binding.date3TextInput.editText?.setOnClickListener {
            presentDatePicker("date3")
        }
        binding.time3TextInput.editText?.setOnClickListener {
            presentTimePicker("time3")
        }
        binding.date3ClearButton.setOnClickListener {
            viewModel.removeDateTimeSuggestion(2)
        }

        binding.addDateButton.setOnClickListener {
            viewModel.addDateTimeSuggestion()
        }

        binding.companySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setIsCompany(isChecked)
        }

        binding.companyTextInput.editText?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setCompany(text.toString())
            }
        })

        binding.vatSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setIsSubjectToVAT(isChecked)
        }

        binding.vatNumberTextInput.editText?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setVatNumber(text.toString())
            }
        })

        binding.selectVatCodeButton.setOnClickListener {
            var vatLabels = arrayOf(
                getString(R.string.job_send_bid_mwst_7_7),
                getString(R.string.job_send_bid_mwst_2_5),
                getString(R.string.job_send_bid_mwst_0_0),
            )

            val alert = MaterialAlertDialogBuilder(requireContext())
            // The index of the tapped item picks the rate, so vatLabels must stay in the order
            // 7.7, 2.5, 0.0; any other index sets nothing.
            alert.setItems(vatLabels) { _, which -> run {
                if (which == 0) { viewModel.setVatCode(7.7) }
                if (which == 1) { viewModel.setVatCode(2.5) }
                if (which == 2) { viewModel.setVatCode(0.0) }
            }}
            alert.show()
        }

        binding.descriptionTextInput.editText?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setComment(text.toString())
            }
        })

        binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setTermsAccepted(isChecked)
        }

        binding.submitButton.setOnClickListener {
            // Focus is cleared first, so no field is still being edited when the values are read.
            hideKeyboard()

            // The price is re-read from the field, so submit sees its current text even if no
            // change event carried it.
            viewModel.setPrice(binding.priceTextInput.editText?.text.toString())

            viewModel.submit(BidFragmentOnViewCreatedClosure20x1(this@BidFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is released here, while the fragment itself may live on.
        _binding = null
    }

    /**
     * Clears the preview, then shows the split only for a numeric price. For example, 100 gives a
     * worker revenue of 0.85 × 100 = 85 and a service cost of 100 − 85 = 15. Non-numeric or empty
     * text, such as "abc", leaves the preview blank.
     */
    private fun updateCalculation() {
        binding.calculationTextView.setText("")
        val value = binding.priceTextInput.editText?.text.toString().toDoubleOrNull()
        if (value != null) {
            val workerRevenueFactor: Double = 0.85
            val workerRevenue = workerRevenueFactor * value
            val serviceCost = value - workerRevenue
            binding.calculationTextView.setText(getString(
                R.string.job_send_bid_lbl_you_get,
                StringHelper.formatBudget(workerRevenue),
                StringHelper.formatBudget(serviceCost)
            ))
        }
    }

    /**
     * A null error hides the label. A positive string resource id wins over a raw message. If
     * neither is set, the label becomes visible but keeps its previous text.
     */
    internal fun updateValidationError(input: TextView, error: FieldValidationError?) {
        if (error == null) {
            input.visibility = View.GONE
            return
        }
        input.visibility = View.VISIBLE

        if (error.messageStringId > 0) {
            input.text = getString(error.messageStringId)
        } else if (!error.message.isNullOrEmpty()) {
            input.text = error.message
        }
    }

    /**
     * Same precedence as the TextView overload, but it sets or clears the layout's error instead
     * of changing visibility.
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

    /**
     * On a focused field, text is written only when it differs, since setText would move the caret
     * and fire the TextWatchers again, which push the value back to the view model. An unfocused
     * field is always overwritten, and a null field is ignored.
     */
    internal fun setText(editText: EditText?, text: String) {
        if (editText != null && editText.hasFocus()) {
            if (editText.text.toString() != text) {
                editText.setText(text)
            }
        } else if (editText != null) {
            editText.setText(text)
        }
    }

    /**
     * A stored non-empty ISO date preselects the picker via milliseconds. A null or empty value
     * leaves the picker's default selection. A confirmed selection is converted back to an ISO
     * string.
     */
    private fun presentDatePicker(input: String) {
        val datePicker = MaterialDatePicker.Builder.datePicker()

        viewModel.getDateValue(input)?.let { dateIso ->
            if (dateIso.isNotEmpty()) {
                datePicker.setSelection(StringHelper.isoStringToMilliseconds(dateIso))
            }
        }

        val picker = datePicker.build()
        picker.addOnPositiveButtonClickListener { selection ->
            if (selection != null) {
                viewModel.setDateValue(input, StringHelper.isoStringFromMilliseconds(selection))
            }
        }
        picker.show(childFragmentManager, "dateSelector")
    }

    /**
     * A stored value such as "09:30" splits into ["09","30"] and presets hour 9 and minute 30. A
     * value without exactly one colon-separated pair, such as "9", leaves the picker unset.
     */
    private fun presentTimePicker(input: String) {
        val timePicker = MaterialTimePicker.Builder()
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .setTimeFormat(TimeFormat.CLOCK_24H)

        val time = viewModel.getTimeValue(input)?.split(":")
        Log.e("App", "parts $time")
        if (time != null && time.count() == 2) {
            timePicker.setHour(time[0].toInt())
            timePicker.setMinute(time[1].toInt())
        }

        val picker = timePicker.build()
        picker.addOnPositiveButtonClickListener {
            // Zero-pads both parts, so hour 7 and minute 5 become "07:05".
            val timeText = String.format("%02d:%02d", picker.hour, picker.minute)
            viewModel.setTimeValue(input, timeText)
        }
        picker.show(childFragmentManager, "timeSelector")
    }

    /**
     * Returns the builder unshown, with only a cancel button, so the caller can add further
     * buttons and call show.
     */
    internal fun alert(title: String, message: String): MaterialAlertDialogBuilder {
        val alert = MaterialAlertDialogBuilder(requireContext())
        alert.setTitle(title)
        alert.setMessage(message)
        alert.setNegativeButton(R.string.cancel, null)
        return alert
    }

    /**
     * Does nothing when no view in the activity has focus. Otherwise it clears the focus and hides
     * the soft keyboard for that view's window.
     */
    private fun hideKeyboard() {
        val view = requireActivity().currentFocus
        if (view != null) {
            view.clearFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
