/*
 * Loads the stories for one tab from the repository, sorts them, attaches ad banners to ad items,
 * and dispatches the list through the Litho event handler, sending any exception to the error
 * handler instead. From construction on, it also listens on the notifications bus and posts the
 * URLs of stories to open. The inherited stories field acts as a cache, so later calls that are
 * not refreshes skip the fetch.
 */
package com.bravevan.index.stories.list.viewModels

import androidx.lifecycle.viewModelScope
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.events.Event
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.data.restructure.ui.categories.TabType
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.index.stories.list.sorter.StoriesSorter
import com.bravevan.index.stories.list.specs.events.TopStoriesEvent
import com.facebook.litho.ErrorEvent
import com.google.android.gms.ads.AdSize
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TopStoriesViewModel constructor(
    private val storiesRepository: StoriesRepository,
    private val sorter: StoriesSorter,
    private val tabType: TabType,
    private val notificationsBus: NotificationsBus,
    private val pubMaticAd2: PubMaticAd2
) : StoriesViewModel() {

    private var isAdLoaded = false

    init {
        // Opens stories requested by notifications, then clears the pending event
        viewModelScope.launch {
            notificationsBus.listen {
                when (it) {
                    is Event.OpenNativeNotification -> {
                        openNativeStory.postValue(it.url)
                        notificationsBus.broadcast(Event.EmptyEvent)
                    }
                    is Event.OpenWebviewNotification -> {
                        openWebViewStory.postValue(it.url)
                        notificationsBus.broadcast(Event.EmptyEvent)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun getStories(isRefresh: Boolean) {
        // The first call always fetches because stories starts null; after that, only isRefresh =
        // true reloads.
        if (stories != null && !isRefresh) {
            return
        }
        viewModelScope.launch {
            try {
                // Other tab types throw NotImplementedError, which is a Throwable but not an
                // Exception, so the catch below does not turn it into an ErrorEvent.
                val storiesFlow = when (tabType) {
                    TabType.TOP_STORIES -> storiesRepository.getTopStories(isRefresh)
                    TabType.NEWS -> storiesRepository.getNews(isRefresh)
                    TabType.SPORTS -> storiesRepository.getSports(isRefresh)
                    TabType.LIFE -> storiesRepository.getLife(isRefresh)
                    else -> throw NotImplementedError()
                }
                // Each value the flow emits replaces the whole list and is sorted, given banners
                // and dispatched again.
                storiesFlow.collect {
                    stories = sorter.sort(it)
                    // Banners are set on the items in place before dispatch, so the event already
                    // carries them.
                    loadAds(stories!!)
                    eventHandler?.dispatchEvent(
                        TopStoriesEvent().apply {
                            news = stories ?: listOf()
                        }
                    )
                    isAdLoaded = false
                }
            } catch (e: Exception) {
                errorEventHandler?.dispatchEvent(
                    ErrorEvent().apply {
                        exception = e
                    }
                )
            }
        }
    }

    override fun getSectionId() = ""

    /**
     * Overwrites every item's banner: ad items get a fresh banner from the ad provider and all
     * others get null.
     */
    internal fun loadAds(stories: List<StoryItem>) {
        stories.forEach {
            it.banner = getBanner(it.type)
        }
    }

    /**
     * A null type also yields no banner.
     */
    private fun getBanner(type: StoryItemType?): POBBannerView? {
        return if (type == StoryItemType.AD)
            pubMaticAd2.getBanner(PageType.APP_HOME, AdSize.MEDIUM_RECTANGLE, localeSectionUrl)
        else
            null
    }
}
