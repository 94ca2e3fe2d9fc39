package ch.knows.app.data.api.bid

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit service interface for the bid-related API endpoints.
 */
interface BidApi {

	/**
	 * Delete a bid.
	 *
	 */
	@DELETE("api/bid/{identifier}/delete?type=326570")
	suspend fun delete(
		@HeaderMap headers: Map<String, String>,
		@Path("identifier") identifier: Int
	): Response<DeleteResponse>

	/**
	 * Retrieves details on a bid.
	 */
	@GET("api/bid/{identifier}/show?type=326570")
	suspend fun get(
		@HeaderMap headers: Map<String, String>,
		@Path("identifier") identifier: Int
	): Response<GetResponse>

	/**
	 * Update a bid.
	 */
	@POST("api/bid/{identifier}/update?type=326570")
	suspend fun update(
		@HeaderMap headers: Map<String, String>,
		@Path("identifier") identifier: Int,
		@Body payload: UpdatePayload
	): Response<UpdateResponse>

	/**
	 * Create a bid.
	 */
	@POST("api/offer/{hash}/bid/create?type=326570")
	suspend fun create(
		@HeaderMap headers: Map<String, String>,
		@Path("hash") offerHash: String,
		@Body payload: CreatePayload
	): Response<CreateResponse>

	/**
* Retrieves a list of all bids for a given offer.
*/
	@GET("api/offer/{hash}/bid/list?type=326570")
	suspend fun listByOffer(
		@HeaderMap headers: Map<String, String>,
		@Path("hash") offerHash: String
	): Response<ListResponse>
}
