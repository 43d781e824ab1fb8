package com.bravevan.myapplication.ui.articles.feeds.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.data.restructure.datasource.search.RemoteSearchDataSource
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.repository.SearchRepository
import com.bravevan.data.restructure.ui.stories.StoryItemType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The search screen's state. The search is the older generation's SearchRepository (the content API's
 * story search, an ad row after every five results), made once the screen hands over its ad factory. A new
 * search clears the previous results and cancels a search still running.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val remoteSearchDataSource: RemoteSearchDataSource,
    private val configurationRepository: ConfigurationRepository
) : ViewModel() {

    private val _state = MutableStateFlow(SearchViewState())
    val state: StateFlow<SearchViewState> = _state

    private var searchRepository: SearchRepository? = null
    private var search: Job? = null

    fun processIntent(intent: SearchIntent) {
        when (intent) {
            is SearchIntent.SetPubMaticAd2Factory ->
                searchRepository = SearchRepository(remoteSearchDataSource, configurationRepository, intent.factory)
            is SearchIntent.Search -> search(intent.query)
        }
    }

    private fun search(query: String?) {
        val repository = searchRepository ?: return
        if (query.isNullOrBlank()) return
        search?.cancel()
        _state.value = SearchViewState(reset = true, isLoading = true)
        search = viewModelScope.launch {
            _state.value = try {
                val results = repository.searchStoryItems(query.trim())
                if (results.none { it.type != StoryItemType.AD }) SearchViewState(empty = true) else SearchViewState(stories = results)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                SearchViewState(error = e)
            }
        }
    }
}
