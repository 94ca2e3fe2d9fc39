/*
 * Handles a string result of an offer action: success shows the message in an alert whose OK
 * button reloads the offer and scrolls up, error is sent to Crashlytics and printed, and any other
 * result is ignored.
 */
package ch.knows.app.content.offer

import ch.knows.app.R
import ch.knows.app.data.GenericResult

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class OfferFragmentProcessActionClosure6x1(
    private val fragment: OfferFragment
) : ((GenericResult<String>) -> Unit) {
    override fun invoke(result: GenericResult<String>) {
        when (result) {
            is GenericResult.Success -> {
                // Show the returned message, then reload the offer and scroll back to the top
                fragment.alert("", result.data).setPositiveButton(R.string.ok) { _, _ ->
                    fragment.viewModel.loadOffer(fragment.viewModel.offer.value?.hash ?: "")
                    fragment.binding.addofferScrollview.smoothScrollTo(0, 0)
                }.show()
            }
            is GenericResult.Error -> {
                // Errors reach only Crashlytics and the log; no alert is shown to the user.
                FirebaseCrashlytics.getInstance().recordException(result.exception)
                result.exception.printStackTrace()
            }
            else -> {}
        }
    }
}
