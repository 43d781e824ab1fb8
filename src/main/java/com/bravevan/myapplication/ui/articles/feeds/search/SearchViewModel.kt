package com.bravevan.myapplication.ui.articles.feeds.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.data.restructure.datasource.search.RemoteSearchDataSource
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.repository.SearchRepository
import com.bravevan.domain.model.AdvanceError
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.domain.model.ui.stories.StoryItemType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.bravevan.data.restructure.ui.stories.StoryItem as RemoteStory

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
                val results = repository.searchStoryItems(query.trim()).map { it.toStoryItem() }
                if (results.none { it.type != StoryItemType.AD }) SearchViewState(empty = true) else SearchViewState(stories = results)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                SearchViewState(error = AdvanceError(e))
            }
        }
    }

    /** The current app's row of an older-generation story (the fields the feed rows and the article need). */
    private fun RemoteStory.toStoryItem() = StoryItem(
        id = id,
        type = type?.let { runCatching { StoryItemType.valueOf(it.name) }.getOrNull() },
        url = url,
        summary = summary,
        publishedDate = publishedDate,
        displayDate = displayDate,
        authors = authors,
        isPremium = isPremium,
        label = label,
        tags = tags,
        image = image,
        content = content,
        embed = embed,
        additionalProperties = additionalProperties,
        caption = caption,
        subtitle = subtitle,
        credits = credits,
        headline = headline,
        headlines = headlines,
        description = description,
        publishDate = publishDate,
        websiteUrl = websiteUrl,
        creditsIds = creditsIds,
        byLine = byLine,
        categoryId = categoryId
    ).also {
        it.banner = banner
        it.isBannerLoaded = isBannerLoaded
    }
}
