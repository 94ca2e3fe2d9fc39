/*
 * Writes a date picked in the filter dialog to the view model as the from-date or to-date.
 */
package ch.knows.app.content.discover

import android.widget.EditText
import ch.knows.app.helper.StringHelper

internal class FilterFragmentPresentDateSelectionDialogClosure3(
    private val text: EditText,
    private val fragment: FilterFragment
) : (Long?) -> Unit {
    override fun invoke(time: Long?) {
        // A null time sets neither date.
        if (time !== null) {
            // Fields other than the min and max pickers set nothing.
            if (text == fragment.binding.filterDatePickerMin) {
                fragment.viewModel.setFromDate(StringHelper.isoStringFromMilliseconds(time))
            }
            if (text == fragment.binding.filterDatePickerMax) {
                fragment.viewModel.setToDate(StringHelper.isoStringFromMilliseconds(time))
            }
        }
    }
}
