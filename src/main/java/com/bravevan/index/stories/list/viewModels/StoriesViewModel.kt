/*
 * Base view model for story lists that holds the loaded stories, one-shot events for opening a
 * story natively or in a webview, and the section URL. It also keeps the Litho loading and error
 * handlers that the screen registers. Subclasses supply `getStories` and `getSectionId`.
 */
package com.bravevan.index.stories.list.viewModels

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

import com.bravevan.core.utils.SingleLiveEvent
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.stories.list.specs.events.TopStoriesEvent
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler

abstract class StoriesViewModel() : ViewModel(), LifecycleObserver {

    val openNativeStory = SingleLiveEvent<String>()
    val openWebViewStory = SingleLiveEvent<String>()
    var localeSectionUrl: String? = null
    var stories: List<StoryItem>? = null

    protected var eventHandler: EventHandler<TopStoriesEvent>? = null
    protected var errorEventHandler: EventHandler<ErrorEvent>? = null

    /**
     * The handler stays in place until `unregisterLoadingEvent` or `onCleared` sets it back to
     * null.
     */
    fun registerLoadingEvent(eventHandler: EventHandler<TopStoriesEvent>?) {
        this.eventHandler = eventHandler
    }

    fun unregisterLoadingEvent() {
        eventHandler = null
    }

    /**
     * Setting the loading handler to null lets the cleared view model drop its reference to the
     * Litho handler.
     */
    override fun onCleared() {
        super.onCleared()
        eventHandler = null
    }

    fun registerErrorEvent(errorEventHandler: EventHandler<ErrorEvent>?) {
        this.errorEventHandler = errorEventHandler
    }

    /**
     * The section URL is derived and then given a leading slash; for example (null, "topStories")
     * gives "/topStories", (null, "sports") gives "/sports", and ("news", "local") joins with no
     * separator to "newslocal" and then becomes "/newslocal".
     */
    private fun getSectionUrl(parentId: String?, categoryId: String): String {
        var sectionUrl = when (parentId) {
            null -> when (categoryId) {
                "topStories" -> "/topStories"
                "latestNews" -> "/latestNews"
                else -> categoryId
            }
            else -> parentId + categoryId
        }
        if (!sectionUrl.startsWith("/")) sectionUrl = "/$sectionUrl"
        return sectionUrl
    }

    /**
     * `isRefresh` defaults to false, so a plain call counts as the first load.
     */
    abstract fun getStories(isRefresh: Boolean = false)

    fun setSectionUrl(parentId: String?, categoryId: String) {
        localeSectionUrl = getSectionUrl(parentId, categoryId)
    }

    abstract fun getSectionId(): String
}
