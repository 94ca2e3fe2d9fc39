/*
 * Builds a booking form from the view model's current state, submits it through
 * bookingRepository.create and passes the outcome to the callback. It runs as a suspend lambda and
 * reads bidIdentifier, collectDetails and uiState from the view model. It clears the busy flag
 * once the callback has run.
 */
package ch.knows.app.content.offer.bid

import ch.knows.app.data.api.booking.CreateOperationResult
import ch.knows.app.data.api.offer.DetailOffer
import ch.knows.app.data.GenericResult
import ch.knows.app.data.model.form.booking.CreateForm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class BidAcceptFragmentViewModelSubmitClosure2(private val offer: DetailOffer,
                                                        private val viewModel: BidAcceptFragmentViewModel,
                                                        private val callback: (GenericResult<CreateOperationResult>) -> Unit) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null dateValue makes the !! throw, and the catch turns that into an Error result.
            var create = CreateForm(offerIdentifier = offer.identifier,
                                    bidIdentifier = viewModel.bidIdentifier,
                                    selectedDate = viewModel.uiState.value.dateValue!!)
            // The address is gated by the view model's collectDetails, not by
            // uiState.collectAddress.
            if (viewModel.collectDetails) {
                create = create.copy(street = viewModel.uiState.value.streetValue,
                                     postalCode = viewModel.uiState.value.postalCodeValue,
                                     city = viewModel.uiState.value.cityValue)
            }

            if (viewModel.uiState.value.coupon != null) {
                create = create.copy(couponCode = viewModel.uiState.value.coupon?.code)
            }

            callback(GenericResult.Success(
                viewModel.bookingRepository.create(create))
            )
        } catch (error: Exception) {
            // Any exception from building the form or from the repository call reaches the caller
            // here.
            callback(GenericResult.Error(error))
        }
        // This runs after either branch, so isBusy is reset on success and on failure alike.
        viewModel._uiState.update { it.copy(isBusy = false) }
    }
}
