/*
 * Holds a Places client and exposes autocomplete predictions and a selected place as read-only
 * LiveData. The companion factory builds the client from the application taken from the creation
 * extras.
 */
package ch.knows.app.content.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.content.KnowsApplication
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient

class LocationSearchDialogFragmentViewModel(private val placesClient: PlacesClient) : ViewModel() {

    /**
     * These mutable holders are private, and the public getters below return them typed as
     * LiveData, so only this class can set values.
     */
    private val _predictions = MutableLiveData<List<AutocompletePrediction>>()
    private val _place = MutableLiveData<Place>()
    private var cancellationSource: CancellationTokenSource? = null

    val predictions: LiveData<List<AutocompletePrediction>> get() = _predictions
    val place: LiveData<Place> get() = _place

    companion object {
        val Factory = viewModelFactory {
            initializer {
                // The cast fails with an exception if the application is not a KnowsApplication,
                // so this factory only works inside that application.
                val application =
                    (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication)
                LocationSearchDialogFragmentViewModel(
                    Places.createClient(application)
                )
            }
        }
    }

}
