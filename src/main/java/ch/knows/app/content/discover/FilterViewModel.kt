/*
 * Holds the current offer filter as LiveData so all observers of this ViewModel see the same
 * value.
 */
package ch.knows.app.content.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FilterViewModel : ViewModel() {
    private val _filter: MutableLiveData<OfferFilter> = MutableLiveData()
    val filter: LiveData<OfferFilter> = _filter

    fun setFilter(filter: OfferFilter) {
        // postValue may be called from any thread; it reaches observers later on the main thread,
        // and only the last of several quick posts is delivered.
        _filter.postValue(filter)
    }
}
