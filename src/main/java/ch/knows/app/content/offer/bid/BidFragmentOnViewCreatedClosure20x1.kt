/*
 * Handles the outcome of saving a bid. On success it shows a dialog whose title depends on the
 * reported operation, and whose OK button pops the back stack. On failure, validation errors end
 * silently. API payload errors skip Crashlytics, while all other errors are recorded there. Every
 * non-validation error ends in a failure dialog that leaves the user on the form.
 */
package ch.knows.app.content.offer.bid

import androidx.navigation.fragment.findNavController
import ch.knows.app.R
import ch.knows.app.data.GenericResult
import ch.knows.app.data.SaveResult
import ch.knows.app.data.ValidationException
import ch.knows.app.data.api.ApiPayloadException
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class BidFragmentOnViewCreatedClosure20x1(private val bidFragment: BidFragment) : (GenericResult<SaveResult>) -> Unit {
    override fun invoke(result: GenericResult<SaveResult>) {
        when (result) {
            is GenericResult.Success -> {
                // Any operation other than exactly "update" gets the create title.
                val dialogTitle = if (result.data.operation == "update") {
                    R.string.job_send_bid_alert_bid_update_success
                } else {
                    R.string.job_send_bid_alert_bid_create_success
                }

                bidFragment.alert(bidFragment.getString(dialogTitle), result.data.message)
                    .setNegativeButton(R.string.ok) { _, _ -> bidFragment.findNavController().popBackStack() }
                    .show()
            }

            is GenericResult.Error -> {
                when (result.exception) {
                    is ApiPayloadException -> {
                    }

                    is ValidationException -> {
                        // Returning here skips the trace and the dialog below, so validation
                        // errors show no alert from this handler.
                        return
                    }

                    else -> {
                        FirebaseCrashlytics.getInstance().recordException(result.exception)
                        result.exception.printStackTrace()
                    }
                }
                result.exception.printStackTrace()

                // A null exception message becomes an empty body. OK only closes the dialog, with
                // no navigation.
                bidFragment.alert(
                    bidFragment.getString(R.string.general_alert_fail),
                    result.exception.message ?: "",
                ).setNegativeButton(R.string.ok) { _, _ -> }.show()
            }
        }
    }
}
