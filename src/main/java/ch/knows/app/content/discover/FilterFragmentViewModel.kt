package ch.knows.app.content.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.CategoryRepository
import ch.knows.app.data.api.category.ListCategory
import ch.knows.app.data.model.Location

import kotlinx.coroutines.launch

class FilterFragmentViewModel(
    private val categoryRepository: CategoryRepository
) :
    ViewModel() {
    private val _uiState: MutableLiveData<FilterFragmentUiState> = MutableLiveData()
    val uiState: LiveData<FilterFragmentUiState> = _uiState

    /**
     * Categories offered for selection; the chosen ones are kept in uiState.categories.
     */
    private val _categories = MutableLiveData<List<ListCategory>>()
    val categories: LiveData<List<ListCategory>>
        get() = _categories

    init {
        // Set synchronously so the copy-based setters find a state; while the value is null, every
        // ?.copy yields null and the change is dropped.
        _uiState.setValue(FilterFragmentUiState())
        loadCategories()
    }

    fun setUiState(uiState: FilterFragmentUiState) {
        // postValue applies later on the main thread; a setter called before then reads the older
        // state, and its change is replaced when this state lands.
        _uiState.postValue(uiState)
    }

    /**
     * Does the global validations - as of now there are none.
     *
     * @return whether valid or not
     */
    fun validate(): Boolean {
        return true
    }

    /**
     * Loads available categories.
     */
    fun loadCategories() {
        viewModelScope.launch {
            _categories.postValue(categoryRepository.getSortedCategories())
        }
    }

    /**
     * Resets the UI state.
     */
    fun reset() {
        // Restores every field to its default, including radius 5 and the sort direction, not only
        // the filters.
        _uiState.value = FilterFragmentUiState()
    }

    /**
     * Set the location filter data.
     */
    fun setLocation(location: Location) {
        _uiState.value = _uiState.value?.copy(location = location)
    }

    /**
     * Set the location filter radius.
     */
    fun setLocationRadius(radius: Int) {
        _uiState.value = _uiState.value?.copy(locationRadiusValue = radius)
    }

    /**
     * Set whether the location is online.
     */
    fun setLocationIsOnline(isOnline: Boolean) {
        _uiState.value = _uiState.value?.copy(locationIsOnline = isOnline)
    }

    /**
     * Set the category filter.
     */
    fun setSelectedCategories(categories: List<ListCategory>) {
        _uiState.value = _uiState.value?.copy(categories = categories)
    }

    /**
     * Stores minimum price and clears its validation error.
     */
    fun setMinPrice(price: String) {
        // Editing the value drops its error, so an error from earlier input is not shown against
        // the new text.
        _uiState.value = _uiState.value?.copy(minPriceValue = price, minPriceValidationError = null)
    }

    /**
     * Stores maximum price and clears its validation error.
     */
    fun setMaxPrice(price: String) {
        _uiState.value = _uiState.value?.copy(maxPriceValue = price, maxPriceValidationError = null)
    }

    /**
     * Stores minimum and maximum price and clears their validation errors.
     */
    fun setMinMaxPrice(minPrice: String, maxPrice: String) {
        _uiState.value = _uiState.value?.copy(
            minPriceValue = minPrice,
            minPriceValidationError = null,
            maxPriceValue = maxPrice,
            maxPriceValidationError = null
        )
    }

    /**
     * Stores since-date filter and clears its validation error.
     */
    fun setFromDate(fromDate: String) {
        _uiState.value = _uiState.value?.copy(dateFromValue = fromDate, dateFromValidationError = null)
    }

    /**
     * Stores until-date filter and clears its validation error.
     */
    fun setToDate(toDate: String) {
        _uiState.value = _uiState.value?.copy(dateToValue = toDate, dateToValidationError = null)
    }

    /**
     * Toggle sort-direction.
     */
    fun toggleSortDirection() {
        _uiState.value = _uiState.value?.copy(sortAscending = !(_uiState.value?.sortAscending ?: true))
    }

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // Throws ClassCastException unless the application is a KnowsApplication; the
                // creation extras must carry APPLICATION_KEY.
                val application =
                    (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as KnowsApplication)

                FilterFragmentViewModel(
                    application.categoryRepository,
                )
            }
        }
    }
}
