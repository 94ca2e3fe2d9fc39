/*
 * Loads category topics from the repository when the view model is created and exposes them as
 * observable LiveData, and fetchTopics can be called again to reload.
 */
package ch.knows.app.content.offer.step1

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ch.knows.app.content.KnowsApplication
import ch.knows.app.data.CategoryRepository
import ch.knows.app.data.model.CategoryTopic
import kotlinx.coroutines.launch

class SelectCategoryFragmentViewModel(
    private val categoryRepository: CategoryRepository
) : ViewModel() {

    companion object {
        val Factory = viewModelFactory {
            initializer {
                // The cast assumes the application is a KnowsApplication; any other type throws
                // ClassCastException here.
                val application =
                    (this[APPLICATION_KEY] as KnowsApplication)
                SelectCategoryFragmentViewModel(
                    categoryRepository = application.categoryRepository
                )
            }
        }
    }


    private val _topics = MutableLiveData<List<CategoryTopic>>()
    val topics: LiveData<List<CategoryTopic>> get() = _topics

    /**
     * Until this first load finishes, topics holds no value.
     */
    init {
        fetchTopics()
    }

    fun fetchTopics() {
        viewModelScope.launch {
            val sorted = categoryRepository.getSortedTopics()
            // postValue delivers on the main thread; rapid repeated reloads may reach observers
            // only as the latest list.
            _topics.postValue(sorted)
        }
    }
}
