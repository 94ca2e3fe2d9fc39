/*
 * Collects budget values from the offer view model and sets the budget type button label and which
 * price inputs are shown according to the type. It then writes the min, max and fix amounts into
 * their edit fields through the fragment.
 */
package ch.knows.app.content.offer.step2

import android.view.View
import ch.knows.app.R
import ch.knows.app.data.api.offer.Budget
import ch.knows.app.data.api.offer.BudgetType
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the budget of the offer view model and updates the budget section of [AddOfferStep2Fragment].
 */
internal class AddOfferStep2FragmentOnViewCreatedClosure8x1(
    private val fragment: AddOfferStep2Fragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.offerViewModel.budget.collect { value: Budget ->
            when(value.type) {
                // The type is compared with the raw value of each BudgetType. A type matching none
                // of the three leaves the label and visibility as they were.
                BudgetType.NO_PRICE.value -> {
                    fragment.binding.selectBudgetTypeButton.text = fragment.getString(R.string.publish_description_btn_no_price)
                    fragment.binding.budgetPriceRangeSection.visibility = View.GONE
                    fragment.binding.fixPriceTextInput.visibility = View.GONE
                }
                BudgetType.FIX.value -> {
                    fragment.binding.selectBudgetTypeButton.text = fragment.getString(R.string.publish_description_btn_fix_budget)
                    fragment.binding.budgetPriceRangeSection.visibility = View.GONE
                    fragment.binding.fixPriceTextInput.visibility = View.VISIBLE
                }
                BudgetType.RANGE.value -> {
                    fragment.binding.selectBudgetTypeButton.text = fragment.getString(R.string.publish_description_btn_price_range)
                    fragment.binding.budgetPriceRangeSection.visibility = View.VISIBLE
                    fragment.binding.fixPriceTextInput.visibility = View.GONE
                }
            }

            // These run for every type, so hidden inputs still receive values. For a FIX budget,
            // the min and max fields are filled even though they are not shown.
            fragment.updatePriceInput(fragment.binding.minPriceTextInput.editText, value.min)
            fragment.updatePriceInput(fragment.binding.maxPriceTextInput.editText, value.max)
            fragment.updatePriceInput(fragment.binding.fixPriceTextInput.editText, value.fix)
        }
    }
}
