/*
 * Edits when and where the offer takes place, using the same activity-scoped
 * AddOfferActivityViewModel as AddOfferStep2Fragment. Four state flows (execution, online, address
 * and step2Validation) are collected while the view is STARTED and rendered into the buttons,
 * inputs and error fields. Choices made in the dialogs, in the date and time pickers and in the
 * location search dialog go back through view-model setters. The views change only when those
 * flows emit again.
 */
package ch.knows.app.content.offer.step3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ch.knows.app.R
import ch.knows.app.content.chat.FieldValidationError
import ch.knows.app.content.dialog.LocationSearchDialogFragment
import ch.knows.app.content.offer.AddOfferActivityViewModel
import ch.knows.app.data.api.offer.Address
import ch.knows.app.data.api.offer.ExecutionType
import ch.knows.app.databinding.FragmentAddofferStep3Binding
import ch.knows.app.helper.StringHelper
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import kotlinx.coroutines.launch

class AddOfferStep3Fragment : Fragment() {

    private var _binding: FragmentAddofferStep3Binding? = null
    private val binding get() = _binding!!

    private val offerViewModel: AddOfferActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddofferStep3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends for good, so every flow needs its own child coroutine;
                // collected one after another, only execution would ever render.
                launch {
                    offerViewModel.execution.collect { execution ->
                        binding.selectExecutionTypeButton.text = when (execution.type) {
                            ExecutionType.EXACT_DATE.value -> getString(R.string.publish_date_btn_exact_date)
                            ExecutionType.LATES_DATE.value -> getString(R.string.publish_date_btn_latest_date)
                            else -> getString(R.string.publish_date_btn_no_date)
                        }
                        // The date and time inputs stay visible for every type except NO_DATE.
                        binding.executionDateTimeSection.isVisible = execution.type != ExecutionType.NO_DATE.value
                        // A missing date is passed to the converter as an empty string.
                        binding.executionDateEditText.setText(StringHelper.isoStringToLocalString(requireContext(), execution.date ?: ""))
                        binding.executionTimeEditText.setText(execution.time ?: "")
                    }
                }
                launch {
                    offerViewModel.online.collect { online ->
                        binding.selectLocationTypeButton.text = if (online) {
                            getString(R.string.publish_location_btn_online)
                        } else {
                            getString(R.string.publish_location_btn_onsite)
                        }
                        // The address input is shown only while online is false.
                        binding.addressInputSection.isVisible = !online
                    }
                }
                launch {
                    offerViewModel.address.collect { address ->
                        binding.addressEditText.setText(address?.displayTitle() ?: "")
                    }
                }
                launch {
                    // Only the executionDate and address entries are read; a missing key yields
                    // null, which clears that field's error.
                    offerViewModel.step2Validation.collect { validation ->
                        updateValidationError(binding.executionDateTextInput, validation["executionDate"])
                        updateValidationError(binding.locationTextInput, validation["address"])
                    }
                }
            }
        }

        binding.selectExecutionTypeButton.setOnClickListener {
            // Label order must match the when below: 0 is no date, 1 is exact date, 2 is latest
            // date.
            val executionTypeLabels = arrayOf(
                getString(R.string.publish_date_btn_no_date),
                getString(R.string.publish_date_btn_exact_date),
                getString(R.string.publish_date_btn_latest_date),
            )

            MaterialAlertDialogBuilder(requireContext())
                .setItems(executionTypeLabels) { _, which ->
                    when (which) {
                        0 -> offerViewModel.selectExecutionType(ExecutionType.NO_DATE.value)
                        1 -> offerViewModel.selectExecutionType(ExecutionType.EXACT_DATE.value)
                        2 -> offerViewModel.selectExecutionType(ExecutionType.LATES_DATE.value)
                    }
                }
                .show()
        }

        binding.executionDateEditText.setOnClickListener {
            presentDatePicker()
        }

        binding.executionTimeEditText.setOnClickListener {
            presentTimePicker()
        }

        binding.clearExecutionButton.setOnClickListener {
            // The fields reset only once execution emits the cleared value.
            offerViewModel.clearExecution()
        }

        binding.selectLocationTypeButton.setOnClickListener {
            val locationTypeLabels = arrayOf(
                getString(R.string.publish_location_btn_online),
                getString(R.string.publish_location_btn_onsite),
            )

            MaterialAlertDialogBuilder(requireContext())
                .setItems(locationTypeLabels) { _, which ->
                    offerViewModel.setOnline(which == 0)
                }
                .show()
        }

        binding.addressEditText.setOnClickListener {
            val addressSelectionDialog = LocationSearchDialogFragment.newInstance(
                LocationSearchDialogFragment.ResultType.ADDRESS,
                offerViewModel.address.value?.displayTitle()
            )
            addressSelectionDialog.listener = object : LocationSearchDialogFragment.LocationSearchDialogListener {
                override fun onDialogResult(result: LocationSearchDialogFragment.Result) {
                    // A result without a location leaves the address unchanged.
                    result.location?.let {
                        offerViewModel.setAddress(Address.from(it))
                    }
                }
            }
            addressSelectionDialog.show(childFragmentManager, LocationSearchDialogFragment.TAG)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun presentDatePicker() {
        val datePicker = MaterialDatePicker.Builder.datePicker()

        // Preselects the stored date only when it is non-empty; otherwise the picker opens on its
        // default.
        offerViewModel.execution.value.date?.let { dateIso ->
            if (dateIso.isNotEmpty()) {
                datePicker.setSelection(StringHelper.isoStringToMilliseconds(dateIso))
            }
        }

        val picker = datePicker.build()
        picker.addOnPositiveButtonClickListener { selection ->
            if (selection != null) {
                // The picked millisecond selection is converted by
                // StringHelper.isoStringFromMilliseconds before it is stored.
                offerViewModel.setExecutionDate(StringHelper.isoStringFromMilliseconds(selection))
            }
        }
        picker.show(childFragmentManager, "dateSelector")
    }

    private fun presentTimePicker() {
        // Opens a 24-hour clock dial.
        val timePicker = MaterialTimePicker.Builder()
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .setTimeFormat(TimeFormat.CLOCK_24H)

        val time = offerViewModel.execution.value.time?.split(":")
        // Prefills only a value with exactly one colon: "09:30" gives hour 9 and minute 30, while
        // "9:30:00" splits into three parts and is ignored.
        if (time != null && time.count() == 2) {
            timePicker.setHour(time[0].toInt())
            timePicker.setMinute(time[1].toInt())
        }

        val picker = timePicker.build()
        picker.addOnPositiveButtonClickListener {
            // Reads the hour and minute from the picker itself at confirmation time.
            offerViewModel.setExecutionTime(picker.hour, picker.minute)
        }
        picker.show(childFragmentManager, "timeSelector")
    }

    /**
     * Same precedence as in AddOfferStep2Fragment: a positive resource id beats message text, and
     * null clears the error.
     */
    private fun updateValidationError(input: TextInputLayout, error: FieldValidationError?) {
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
}
