/*
 * Collects the view model's UI state and redraws the bid acceptance form from each emission. Each
 * pass sets the busy indicator and buttons, marks at most one date, fills the address and coupon
 * fields with their validation errors, builds the coupon price hint and updates the terms error.
 * The checkmarks and the coupon hint are reset before the new state is applied, so marks from an
 * earlier state do not carry over. The scope parameter is not used.
 */
package ch.knows.app.content.offer.bid

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.view.isVisible
import ch.knows.app.R
import ch.knows.app.helper.StringHelper
import kotlinx.coroutines.CoroutineScope

internal class BidAcceptFragmentOnCreateClosure2x1(
    private val fragment: BidAcceptFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Every emission rewrites the whole form, so what is shown follows only the latest state.
        fragment.viewModel.uiState.collect { uiState ->
            with(fragment) {
                binding.progressIndicator.isVisible = uiState.isBusy
                // Submit is disabled while busy, so it cannot be pressed again while an operation
                // is in progress.
                binding.submitButton.isEnabled = !uiState.isBusy

                // date checkboxes
                binding.date1.checkImageView.isVisible = false
                binding.date2.checkImageView.isVisible = false
                binding.date3.checkImageView.isVisible = false

                // Only values 1 to 3 show a checkmark; any other value leaves all three hidden
                // after the reset above.
                when (uiState.dateValue) {
                    1 -> binding.date1.checkImageView.isVisible = true
                    2 -> binding.date2.checkImageView.isVisible = true
                    3 -> binding.date3.checkImageView.isVisible = true
                    else -> {
                        // Do nothing
                    }
                }

                // address
                binding.addressSection.isVisible = uiState.collectAddress

                // Field values are written back from the state on every emission, so the state,
                // not the edit text, decides what is shown.
                setText(binding.streetTextInput.editText, uiState.streetValue)
                updateValidationError(binding.streetTextInput, uiState.streetValidationError)
                setText(binding.postalCodeTextInput.editText, uiState.postalCodeValue)
                updateValidationError(binding.postalCodeTextInput, uiState.postalCodeValidationError)
                setText(binding.cityTextInput.editText, uiState.cityValue)
                updateValidationError(binding.cityTextInput, uiState.cityValidationError)

                // coupon
                binding.couponSection.isVisible = uiState.useCoupon
                setText(binding.couponTextInput.editText, uiState.couponValue)
                updateValidationError(binding.couponTextInput, uiState.couponValidationError)

                // The hint is cleared first, so it stays hidden when there is no coupon or no bid
                // value.
                binding.couponInfoTextView.isVisible = false
                binding.couponInfoTextView.text = ""
                uiState.coupon?.let { coupon ->
                    viewModel.bid.value?.let { bid ->
                        val budgetCHF = bid.budgetCHF
                        // Example: a budget of 100 with a coupon value of 20 gives a discounted
                        // price of 80, and both prices are then formatted by
                        // StringHelper.formatBudget.
                        val discountedPrice = budgetCHF - coupon.value
                        val oldPrice = StringHelper.formatBudget(budgetCHF)
                        val newPrice = StringHelper.formatBudget(discountedPrice)

                        val spannedText = SpannableString(
                            getString(R.string.job_accept_bid_code_hint, oldPrice, newPrice)
                        )
                        // indexOf finds only the first occurrence, so if the old and new prices
                        // format to the same text, both spans cover the same range.
                        val oldPriceFirstIndex = spannedText.indexOf(oldPrice)
                        // If the formatted price does not occur in the string, the text is left
                        // unstyled instead of being given a negative span index.
                        if (oldPriceFirstIndex > -1) {
                            spannedText.setSpan(
                                StyleSpan(Typeface.BOLD), oldPriceFirstIndex, oldPriceFirstIndex + oldPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        val newPriceFirstIndex = spannedText.indexOf(newPrice)
                        if (newPriceFirstIndex > -1) {
                            spannedText.setSpan(
                                StyleSpan(Typeface.BOLD), newPriceFirstIndex, newPriceFirstIndex + newPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        binding.couponInfoTextView.isVisible = true
                        binding.couponInfoTextView.text = spannedText
                    }
                }

                // Coupon verification follows the same busy rule as the submit button.
                binding.verifyCouponButton.isEnabled = !uiState.isBusy

                // terms checkbox
                binding.termsValidationErrorTextView.updateValidationError(uiState.termsValidationError)
            }
        }
    }
}
