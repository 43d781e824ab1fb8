package com.bravevan.myapplication.ui.articles.feeds.readitlater

import com.bravevan.domain.model.AdvanceError
import com.bravevan.data.restructure.ui.stories.StoryItem

/** The read-it-later list: the saved [stories] (empty: none saved), the [error] of a failed load, the progress. */
data class ReadItLaterState(
    val isLoading: Boolean = false,
    val error: AdvanceError? = null,
    val stories: List<StoryItem>? = null
)
