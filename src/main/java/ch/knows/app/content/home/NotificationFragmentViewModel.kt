/*
 * Supplies notification entries to the screen as a paged stream. The pager creates a
 * BellPagingSource each time paging starts or is invalidated. On each load, that source reads the
 * client identifier and access token from the shared preferences, requests one page from the bell
 * list endpoint and turns the reply into either a page or an error. The companion factory builds
 * the API client from the application's configured URL and passes it, together with the
 * preferences, to the constructor.
 */
package ch.knows.app.content.home

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import ch.knows.app.R
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.api.ApiService
import ch.knows.app.data.api.bell.BellApi
import ch.knows.app.data.api.bell.ListBell
import ch.knows.app.helper.Environment
import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow

class NotificationFragmentViewModel(
    private val bellApi: BellApi,
    private val settings: SharedPreferences,
) : ViewModel() {
    /**
     * Pages hold 10 items. cachedIn keeps loaded pages in viewModelScope, so collectors that
     * subscribe again reuse them instead of triggering a fresh load.
     */
    val flow: Flow<PagingData<ListBell>> = Pager(
        config = PagingConfig(
            pageSize = 10,
        ),
        pagingSourceFactory = { BellPagingSource(bellApi) }
    ).flow.cachedIn(viewModelScope)

    private var currentPageNr: Int = 0
    private val _notifications = MutableLiveData<List<ListBell>>()
    val notifications: LiveData<List<ListBell>>
        get() = _notifications


    /**
     * An inner class, so load can read the enclosing view model's settings.
     */
    inner class BellPagingSource(private val bellApi: BellApi) : PagingSource<Int, ListBell>() {
        override fun getRefreshKey(state: PagingState<Int, ListBell>): Int? {
            // Takes the page nearest the anchor and uses prevKey+1 or nextKey-1. Because load
            // always sets prevKey to null, the nextKey branch decides the result; for example,
            // nextKey 3 gives 2.
            return state.anchorPosition?.let { anchorPosition ->
                val anchorPage = state.closestPageToPosition(anchorPosition)
                anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
            }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListBell> {
            return try {
                // The first load has no key, so page numbering starts at 1.
                val nextPageNumber = params.key ?: 1
                // Credentials are read again on every load, so each page request uses whatever
                // token is stored at that moment.
                val headers = ApiService.defaultHeaders(
                    settings.getString("ClientIdentifier", "") ?: "",
                    settings.getString("user_accesstoken", "") ?: "",
                )
                Log.e("App", "FETCH: nextPageNumber: $nextPageNumber")
                val response = bellApi.list(headers, nextPageNumber)

                val body = response.body()
                // An HTTP failure, a missing body, or a body code other than 200 each produce an
                // error result rather than an empty page.
                if (response.isSuccessful == false || body == null || body.code != 200) {
                    Log.e("App", "RETURN ERROR")
                    return LoadResult.Error(Exception("Keine Daten gefunden."))
                }

                // Paging only moves forward. nextKey is body.next when it is not greater than
                // body.page; otherwise it is null and paging stops. For example, next 3 with page
                // 2 gives null.
                LoadResult.Page(
                    data = body.notification,
                    prevKey = null,
                    nextKey = if (body.next <= body.page) body.next else null
                )
            } catch (e: java.lang.Exception) {
                Log.e("App", "RETURN Exception")
                // Network and parsing exceptions are reported to the pager as a load error instead
                // of being thrown.
                return LoadResult.Error(e)
            }
        }
    }


    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The cast throws if the host application is not a KnowsApplication.
                val application = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication
                val bellApi = ApiService.getServiceClient(
                    BellApi::class.java, application.getString(R.string.env_API_URL)
                )

                NotificationFragmentViewModel(
                    bellApi,
                    Environment.getSharedPreferences(application)
                )
            }
        }


    }
}
