/*
 * Turns a day, month and year into individual account params with a date of birth, creates a
 * Stripe token from them and submits it. Any exception goes to the step listener.
 */
package ch.knows.app.content.verification

import ch.knows.app.content.verification.enroll.VerifyStepFragment
import com.stripe.android.model.AccountParams
import com.stripe.android.model.DateOfBirth

internal suspend fun AccountVerificationViewModel.submitDateOfBirth(
    day: Int,
    month: Int,
    year: Int,
    updateListener: VerifyStepFragment.StepSubmissionListener
) {
    try {
        // The values are passed in the order day, month, year, with no range check here, so
        // invalid dates are left to Stripe.
        val dateOfBirth = DateOfBirth(day, month, year)
        val accountParams =
            AccountParams.create(
                true,
                AccountParams.BusinessTypeParams.Individual.Builder()
                    .setDateOfBirth(dateOfBirth).build()
            )
        val token = createToken(accountParams)
        submitToken(token = token, updateListener = updateListener)
    } catch (e: Exception) {
        updateListener.onVerifyStepUpdateError(e)
    }
}
