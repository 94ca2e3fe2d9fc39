/*
 * On success, shows an alert with the returned title and message, and its positive button,
 * labelled with okAction, smoothly scrolls the offer scroll view back to the top. On error, only
 * the exception's stack trace is printed, and any other result type is ignored.
 */
package ch.knows.app.content.offer

import ch.knows.app.data.GenericResult
import ch.knows.app.data.api.offer.Alert

internal class OfferFragmentProcessActionClosure3x1x1(
    private val fragment: OfferFragment,
) : (GenericResult<Alert>) -> Unit {
    override fun invoke(result: GenericResult<Alert>) {
        if (result is GenericResult.Success) {
            fragment.alert(
                result.data.title,
                result.data.message,
            )
                .setPositiveButton(
                    result.data.okAction
                ) { _, _ ->
                    fragment.binding.addofferScrollview.smoothScrollTo(0, 0)
                }
                .show()
        } else if (result is GenericResult.Error) {
            result.exception.printStackTrace()
        }
    }
}
