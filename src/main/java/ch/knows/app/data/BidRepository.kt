/*
 * Bid operations delegated to the remote bid source: delete, fetch, lookup inside an already
 * loaded offer, and save. Saving chooses between create and update from the form's identifier and
 * wraps the remote result in a SaveResult.
 */
package ch.knows.app.data

import ch.knows.app.data.api.bid.BidOperationResult
import ch.knows.app.data.api.bid.BidRemoteDataSource
import ch.knows.app.data.api.offer.CustomerBidSection
import ch.knows.app.data.api.offer.DetailOffer
import ch.knows.app.data.api.offer.ListBid
import ch.knows.app.data.api.offer.ProviderBidSection
import ch.knows.app.data.model.form.bid.Form

class BidRepository(private val bidRemoteDataSource: BidRemoteDataSource) {

    suspend fun removeBid(identifier: Int): String = bidRemoteDataSource.delete(identifier)

    suspend fun findByIdentifier(identifier: Int): ListBid = this.bidRemoteDataSource.fetch(identifier)

    /**
     * Searches only the offer's loaded UI data, not the server. A customer section is searched for
     * the matching identifier, a provider section yields its own bid whatever the identifier, and
     * any other section gives null.
     */
    suspend fun findBidByIdentifier(offer: DetailOffer, identifier: Int): ListBid? {
        return when (val b = offer.ui.bid) {
            is CustomerBidSection -> {
                b.bids?.firstOrNull { it.bid.identifier == identifier }?.bid
            }

            is ProviderBidSection -> {
                b.ownBid?.bid
            }

            else -> null
        }
    }

    suspend fun save(form: Form): SaveResult {
        // An identifier of zero or less means a new bid. For example, 0 creates a bid with offer
        // hash, local id and terms flag, while 42 updates bid 42 without those fields.
        val result: BidOperationResult = if (form.identifier <= 0) {
            bidRemoteDataSource.create(
                offerHash = form.offerHash,
                localId = form.localId,
                budget = form.budget,
                date1 = form.date1,
                date2 = form.date2,
                date3 = form.date3,
                company = form.company,
                description = form.description,
                termsAccepted = form.termsAccepted
            )
        } else {
            bidRemoteDataSource.update(
                identifier = form.identifier,
                budget = form.budget,
                date1 = form.date1,
                date2 = form.date2,
                date3 = form.date3,
                company = form.company,
                description = form.description
            )
        }
        // Both branches produce a BidOperationResult, so callers get the same SaveResult shape for
        // create and update.
        return SaveResult(result.operation, result.message, result.bid)
    }

}
