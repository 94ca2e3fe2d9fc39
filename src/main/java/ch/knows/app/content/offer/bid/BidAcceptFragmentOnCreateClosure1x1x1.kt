/*
 * Handles an integer result: a Success makes the fragment show its success alert, and any other
 * result does nothing.
 */
package ch.knows.app.content.offer.bid

import ch.knows.app.data.GenericResult

internal class BidAcceptFragmentOnCreateClosure1x1x1(
    private val fragment: BidAcceptFragment
) : (GenericResult<Int>) -> Unit {

    override fun invoke(result: GenericResult<Int>) {
        if (result is GenericResult.Success) {
            fragment.showAlertSuccess()
        }
    }
}
