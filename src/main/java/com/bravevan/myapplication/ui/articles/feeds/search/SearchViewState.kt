package com.bravevan.myapplication.ui.articles.feeds.search

import com.bravevan.domain.model.AdvanceError
import com.bravevan.data.restructure.ui.stories.StoryItem

/**
 * What the search screen shows: the results ([stories], ads among them), [empty] when nothing was found,
 * the [error] of a failed search, [reset] to clear the previous results first, and the progress.
 */
data class SearchViewState(
    val error: AdvanceError? = null,
    val stories: List<StoryItem>? = null,
    val empty: Boolean = false,
    val reset: Boolean = false,
    val isLoading: Boolean = false
)
