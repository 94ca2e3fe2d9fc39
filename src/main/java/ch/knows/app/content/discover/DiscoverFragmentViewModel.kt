/*
 * Feeds the discover screen a paged stream of offers from the search API, narrowed by a filter and
 * a keyword. The companion factory builds it from the application's repositories and preferences.
 * Each Pager asks createOfferSource for sources, which capture the current filter and keyword and
 * record themselves in currentOfferSource. The submit methods change those values, invalidate that
 * source and swap in a new Pager, so getOfferFlow returns the new flow only when called again
 * after a submit.
 */
package ch.knows.app.content.discover

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.OfferRepository
import ch.knows.app.data.UserRepository
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.offer.ListOffer
import ch.knows.app.data.api.offer.OfferApi
import ch.knows.app.data.api.offer.SearchFilter
import ch.knows.app.helper.Environment
import kotlinx.coroutines.flow.Flow

class DiscoverFragmentViewModel(
    private val offerApi: OfferApi,
    private val settings: SharedPreferences,
    private val offerRepository: OfferRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    companion object {
        val factory = viewModelFactory {
            initializer {
                // Requires the extras to carry the application and that application to be a
                // KnowsApplication, otherwise the cast throws.
                val application = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication
                DiscoverFragmentViewModel(
                    ApiService.getServiceClient(
                        OfferApi::class.java,
                        application.getString(R.string.env_API_URL)
                    ),
                    Environment.getSharedPreferences(application),
                    application.offerRepository,
                    application.userRepository
                )
            }
        }
    }

    private var offerFilter: OfferFilter = OfferFilter();
    private var offerKeyword: String = ""

    private val pageSize = 40

    // Latest created source, invalidated when filter or keyword change.
    private var currentOfferSource: OfferPagingSource? = null

    /**
     * Cached in viewModelScope so collectors share loaded pages until the view model is cleared;
     * the submit methods replace it rather than change it.
     */
    private var offerSource =
        Pager(
            config = PagingConfig(
                pageSize = pageSize,
            ),
            pagingSourceFactory = { createOfferSource() }
        ).flow.cachedIn(viewModelScope)

    fun getOfferFlow(): Flow<PagingData<ListOffer>> {
        return offerSource;
    }

    /**
     * Reads offerFilter and offerKeyword at call time, so any Pager asking after a submit, old or
     * new, gets a source with the new values.
     */
    private fun createOfferSource(): OfferPagingSource {
        return OfferPagingSource(offerApi, offerFilter, offerKeyword).also { currentOfferSource = it }
    }

    /**
     * Inner so load can read the outer settings; filter and keyword are fixed per instance, so new
     * values need an invalidation and a fresh source.
     */
    inner class OfferPagingSource(
        private val offerApi: OfferApi,
        private val offerFilter: OfferFilter,
        private val keyword: String,
    ) : PagingSource<Int, ListOffer>() {

        override fun getRefreshKey(state: PagingState<Int, ListOffer>): Int? {
            state.anchorPosition?.let { anchorPosition ->
                Log.e("App", "anchorPosition " + anchorPosition);
                val anchorPage = state.closestPageToPosition(anchorPosition)
                // As load always sets prevKey to null, this comes from nextKey minus one: a page
                // loaded with key 3 has nextKey 4 and gives 3. On the last page both are null, so
                // refresh restarts at page 1.
                return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
            }
            return null
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListOffer> {
            try {
                // Start refresh at page 1 if undefined.
                val nextPageNumber = params.key ?: 1

                // Missing entries become empty strings, so the request still goes out with blank
                // header values.
                val clientIdentifier = settings.getString("ClientIdentifier", "") ?: ""
                val accessToken = settings.getString("user_accesstoken", "") ?: ""
                val headers = ApiService.defaultHeaders(clientIdentifier, accessToken)

                var filterHandler = SearchFilter.Builder()
                filterHandler
                    .keyword(keyword)
                    .categories(offerFilter.categories)
                    .minPrice(offerFilter.minPrice)
                    .maxPrice(offerFilter.maxPrice)
                    .fromDate(offerFilter.fromDate)
                    .toDate(offerFilter.toDate)
                    .online(offerFilter.locationIsOnline)
                    .latitude(offerFilter.location?.latitude)
                    .longitude(offerFilter.location?.longitude)
                    .distance(offerFilter.locationRadius)
                var orderDirection: String = if (offerFilter.orderAscending) "pub.asc" else "pub.desc"

                var search = filterHandler.build()
                var response = offerApi.search(headers, orderDirection, nextPageNumber, search)

                val items = response.body();
                // A page is produced only when the HTTP call succeeded, the body parsed and its
                // own code is 200; anything else falls through to the error below.
                if (response.isSuccessful && items != null) {
                    if(items.code == 200) {
                        var page = items.page
                        // nextKey stays null when page info is missing or next is zero or less,
                        // which ends paging; next 5 means page 5 is loaded next.
                        return LoadResult.Page(
                            data = items.offers,
                            prevKey = null, // Only paging forward.
                            nextKey = if (page != null && page.next > 0) page.next else null
                        )
                    }
                }

                Log.e("App","RETURN ERROR")
                return LoadResult.Error(Exception("Keine Daten gefunden."))
            } catch (e: Exception) {
                // Network and parsing exceptions become an error result for Paging to report
                // instead of escaping the load.
                return LoadResult.Error(e)
            }
        }
    }

    fun setFilterAndSubmit(filter: OfferFilter) {
        offerFilter = filter;
        // Invalidation makes the Pager that created this source ask for a new one, which picks up
        // the new filter, so current collectors reload too.
        currentOfferSource?.invalidate();

        offerSource =
            Pager(
                config = PagingConfig(
                    pageSize = pageSize,
                ),
                pagingSourceFactory = { createOfferSource() }
            ).flow.cachedIn(viewModelScope)
    }

    fun setKeywordAndSubmit(keyword: String) {
        // Unlike the filter path, an unchanged keyword is ignored, avoiding a needless reload.
        if(offerKeyword == keyword) {
            return
        }
        offerKeyword = keyword;
        currentOfferSource?.invalidate();

        offerSource =
            Pager(
                config = PagingConfig(
                    pageSize = pageSize,
                ),
                pagingSourceFactory = { createOfferSource() }
            ).flow.cachedIn(viewModelScope)
    }

}
