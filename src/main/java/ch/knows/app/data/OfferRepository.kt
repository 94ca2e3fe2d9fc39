/*
 * Passes offer operations between callers and OfferRemoteDataSource, recording every DetailOffer
 * it receives in an in-memory map keyed by hash. Save failures come back as SaveOfferResult.Error,
 * while errors from listing, lookup and removal propagate to the caller.
 */
package ch.knows.app.data

import android.content.SharedPreferences

import ch.knows.app.data.api.offer.DeleteResult
import ch.knows.app.data.api.offer.DetailOffer
import ch.knows.app.data.api.offer.ListOffer
import ch.knows.app.data.api.offer.OfferRemoteDataSource
import ch.knows.app.data.model.TransientOffer

import java.util.HashMap

class OfferRepository(
    private val settings: SharedPreferences,
    private val offerRemoteDataSource: OfferRemoteDataSource
) {

    /**
     * Filled by findByHash, saveOffer and removeOffer; a newer offer with the same hash replaces
     * the older entry.
     */
    private val offerByHash = HashMap<String, DetailOffer>()

    suspend fun getMine() : List<ListOffer> {
        return offerRemoteDataSource.fetchMine()
    }

    suspend fun findByHash(hash : String): DetailOffer {
        val offer = offerRemoteDataSource.fetchByHash(hash)
        offerByHash[offer.hash] = offer
        return offer
    }

    suspend fun saveOffer(offer: TransientOffer, publish: Boolean) : SaveOfferResult {
        try {
            // A null hash means the offer is new; after creation the full offer is refetched by
            // its returned hash, which also caches it.
            return if(offer.hash == null) {
                val createOffer = offerRemoteDataSource.create(offer, publish)
                val detailOffer = findByHash(createOffer.hash)
                SaveOfferResult.Created(detailOffer)
            } else {
                val detailOffer = offerRemoteDataSource.update(offer, publish)
                offerByHash[detailOffer.hash] = detailOffer
                SaveOfferResult.Updated(detailOffer)
            }
        } catch (e: Exception) {
            return SaveOfferResult.Error(e)
        }
    }

    suspend fun removeOffer(offer: DetailOffer) : DeleteResult {
        val result = offerRemoteDataSource.delete(offer.hash)
        // Caches the offer as the delete call returns it, so the entry holds its state after
        // removal.
        offerByHash[result.offer.hash] = result.offer
        return result
    }

    sealed class SaveOfferResult {
        data class Created(val offer: DetailOffer) : SaveOfferResult()
        data class Updated(val offer: DetailOffer) : SaveOfferResult()
        data class Error(val exception : Exception) : SaveOfferResult()
    }
}
