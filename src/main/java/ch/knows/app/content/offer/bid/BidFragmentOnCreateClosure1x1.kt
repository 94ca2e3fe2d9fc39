/*
 * Keeps the bid form in step with the view model by rewriting the bound views on each emission:
 * busy indicator and submit button, price, up to three suggested execution dates, company and VAT
 * sections, the VAT code label, the comment and the terms error. The invocation suspends inside
 * collect, so it keeps running for as long as the calling coroutine scope is active and the flow
 * keeps emitting.
 */
package ch.knows.app.content.offer.bid

import android.view.View
import ch.knows.app.R
import ch.knows.app.helper.StringHelper
import kotlinx.coroutines.CoroutineScope

// Collects the view model's UI state and binds every emitted state to the views.
internal class BidFragmentOnCreateClosure1x1(private val bidFragment: BidFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect returns only if the flow completes; cancelling the enclosing scope ends it with
        // a cancellation.
        bidFragment.viewModel.uiState.collect { uiState ->
            bidFragment.binding.progressIndicator.visibility = if (uiState.isBusy) View.VISIBLE else View.GONE

            // Disabled while busy, so submit cannot be pressed again until a state with isBusy
            // false arrives.
            bidFragment.binding.submitButton.isEnabled = !uiState.isBusy

            bidFragment.setText(bidFragment.binding.priceTextInput.editText, uiState.priceValue)
            bidFragment.updateValidationError(bidFragment.binding.priceTextInput, uiState.priceValidationError)

            // A null list hides all three date rows. A non-null list first sets rows 2 and 3 to
            // gone, so rows left over from a longer earlier list disappear before the loop shows
            // the current ones again.
            if (uiState.executionDateSuggestions != null) {
                bidFragment.binding.date1Container.visibility = View.VISIBLE
                bidFragment.binding.date2Container.visibility = View.GONE
                bidFragment.binding.date3Container.visibility = View.GONE

                // Only indexes 0 to 2 have a branch, so any later suggestions are skipped. For
                // example, two suggestions show rows 1 and 2 and leave row 3 gone, while an empty
                // list still leaves row 1 visible with its previous text.
                uiState.executionDateSuggestions.forEachIndexed { index, dateTimeSuggestion ->
                    when (index) {
                        0 -> {
                            bidFragment.binding.date1Container.visibility = View.VISIBLE
                            // Date and time fields are written directly through editText?.setText
                            // rather than the fragment's setText helper. A missing editText skips
                            // the write.
                            bidFragment.binding.date1TextInput.editText?.setText(
                                StringHelper.dateText(
                                    bidFragment.requireContext(),
                                    dateTimeSuggestion.dateValue,
                                ),
                            )
                            bidFragment.binding.time1TextInput.editText?.setText(dateTimeSuggestion.timeValue)
                        }

                        1 -> {
                            bidFragment.binding.date2Container.visibility = View.VISIBLE
                            bidFragment.binding.date2TextInput.editText?.setText(
                                StringHelper.dateText(
                                    bidFragment.requireContext(),
                                    dateTimeSuggestion.dateValue,
                                ),
                            )
                            bidFragment.binding.time2TextInput.editText?.setText(dateTimeSuggestion.timeValue)
                        }

                        2 -> {
                            bidFragment.binding.date3Container.visibility = View.VISIBLE
                            bidFragment.binding.date3TextInput.editText?.setText(
                                StringHelper.dateText(
                                    bidFragment.requireContext(),
                                    dateTimeSuggestion.dateValue,
                                ),
                            )
                            bidFragment.binding.time3TextInput.editText?.setText(dateTimeSuggestion.timeValue)
                        }
                    }
                }

                // This is set only in the non-null branch, so with a null suggestion list the
                // add-date section keeps its previous visibility.
                bidFragment.binding.addDateButtonSection.visibility = if (uiState.showAddDateButton) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                bidFragment.binding.date1Container.visibility = View.GONE
                bidFragment.binding.date2Container.visibility = View.GONE
                bidFragment.binding.date3Container.visibility = View.GONE
            }
            // The date error is updated in both branches, including when no date rows are shown.
            bidFragment.updateValidationError(bidFragment.binding.dateStackValidationErrorTextView, uiState.executionDateSuggestionsValidationError)

            // Setting isChecked from state on each emission keeps the switch and its section's
            // visibility driven by the same flag.
            bidFragment.binding.companySwitch.isChecked = uiState.isCompany
            bidFragment.binding.companyInfoSection.visibility = if (uiState.isCompany) View.VISIBLE else View.GONE
            bidFragment.setText(bidFragment.binding.companyTextInput.editText, uiState.companyValue)
            bidFragment.updateValidationError(bidFragment.binding.companyTextInput, uiState.companyValidationError)

            bidFragment.binding.vatSwitch.isChecked = uiState.isSubjectToVAT
            bidFragment.binding.vatInfoSection.visibility = if (uiState.isSubjectToVAT) View.VISIBLE else View.GONE
            bidFragment.setText(bidFragment.binding.vatNumberTextInput.editText, uiState.vatNumberValue)
            bidFragment.updateValidationError(bidFragment.binding.vatNumberTextInput, uiState.vatNumberValidationError)

            // Uses exact == on the value, so only exactly 2.5, 7.7 or 0.0 get their own label. Any
            // other value shows the choose prompt.
            bidFragment.binding.selectVatCodeButton.text = when {
                uiState.vatCodeValue == 2.5 -> bidFragment.getString(R.string.job_send_bid_mwst_2_5)
                uiState.vatCodeValue == 7.7 -> bidFragment.getString(R.string.job_send_bid_mwst_7_7)
                uiState.vatCodeValue == 0.0 -> bidFragment.getString(R.string.job_send_bid_mwst_0_0)
                else -> bidFragment.getString(R.string.job_send_bid_choose_mwst)
            }

            bidFragment.setText(bidFragment.binding.descriptionTextInput.editText, uiState.commentValue)

            bidFragment.updateValidationError(bidFragment.binding.termsValidationErrorTextView, uiState.termsValidationError)
        }
    }
}
