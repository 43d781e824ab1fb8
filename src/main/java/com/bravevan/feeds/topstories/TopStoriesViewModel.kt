/*
 * Backs one stories tab. On the lifecycle's ON_CREATE event it loads stories once, and refresh
 * forces a reload. The tab type picks which repository call to make. Each list the flow emits is
 * sorted, AD items get a banner, and the list is posted to the success LiveData, while progress
 * and error LiveData report loading state and failures. From construction onward it also listens
 * on the notifications bus and turns open-story events into one-shot events.
 */
package com.bravevan.feeds.topstories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.core.utils.SingleLiveEvent
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.events.Event
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.data.restructure.ui.categories.TabType
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.feeds.cache.AdCache
import com.bravevan.feeds.sorter.StoriesSorter
import com.google.android.gms.ads.AdSize
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TopStoriesViewModel(
    private val storiesRepository: StoriesRepository,
    private val tabType: TabType,
    private val sorter: StoriesSorter,
    private val adCache: AdCache,
    private val parentId: String?,
    private val categoryId: String,
    private val notificationsBus: NotificationsBus
) : ViewModel(), LifecycleObserver {
    /**
     * The last sorted list. While it is non-null, a non-refresh load returns early.
     */
    var stories: List<StoryItem>? = null

    /**
     * Computed once, on the first ad lookup, from values fixed at construction.
     */
    private val localeSectionUrl: String by lazy {
        getSectionUrl(parentId, categoryId)
    }

    private val _progressLiveData = MutableLiveData<Boolean>()
    val progressLiveData: LiveData<Boolean>
        get() = _progressLiveData

    private val _successLiveData = MutableLiveData<List<StoryItem>>()
    val successLiveData: LiveData<List<StoryItem>>
        get() = _successLiveData

    private val _errorLiveData = MutableLiveData<Throwable>()
    val errorLiveData: LiveData<Throwable>
        get() = _errorLiveData

    val openNativeStory = SingleLiveEvent<String>()
    val openWebViewStory = SingleLiveEvent<String>()

    init {
        viewModelScope.launch {
            notificationsBus.listen {
                when (it) {
                    is Event.OpenNativeNotification -> {
                        openNativeStory.postValue(it.url)
                        // Replaces the handled event on the bus with EmptyEvent, which this
                        // listener ignores through its else branch.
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

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getStories(false)
    }

    fun refresh() {
        getStories(true)
    }

    private fun getStories(isRefresh: Boolean) {
        // onCreate can fire again for a new lifecycle, and this check keeps it from reloading once
        // stories exist.
        if (stories != null && !isRefresh) {
            return
        }
        viewModelScope.launch {
            _progressLiveData.postValue(true)
            try {
                val flow = when (tabType) {
                    TabType.TOP_STORIES -> {
                        storiesRepository.getTopStories(isRefresh)
                    }
                    TabType.NEWS -> {
                        storiesRepository.getNews(isRefresh)
                    }
                    TabType.SPORTS -> {
                        storiesRepository.getSports(isRefresh)
                    }
                    TabType.LIFE -> {
                        storiesRepository.getLife(isRefresh)
                    }
                    else -> {
                        // Any other tab type throws here, and the catch below posts the error to
                        // the error LiveData.
                        throw NotImplementedError()
                    }
                }
                // Every emission replaces the stored list and ends the spinner, so a flow that
                // emits several times updates the UI each time.
                flow.collect {
                    stories = sorter.sort(it)
                    // Banners are attached before posting, so observers receive items that already
                    // carry their ads.
                    loadAds(stories!!)
                    _successLiveData.postValue(stories ?: emptyList())
                    _progressLiveData.postValue(false)
                }
            } catch (e: Throwable) {
                _errorLiveData.postValue(e)
            }
            // Also clears progress when the flow finishes without emitting or when an error was
            // caught.
            _progressLiveData.postValue(false)
        }
    }

    private fun loadAds(stories: List<StoryItem>) {
        stories.forEachIndexed { i, story ->
            story.banner = getBanner(i, story.type)
        }
    }

    /**
     * Non-AD items get null, which overwrites any banner left on a reused item.
     */
    private fun getBanner(position: Int, type: StoryItemType?): POBBannerView? {
        return if (type == StoryItemType.AD) {
            adCache.getCacheOrLoadNew(position, PageType.APP_HOME, AdSize.MEDIUM_RECTANGLE, localeSectionUrl)
        } else null
    }

    /**
     * With no parent, "topStories" gives "/topStories". With parent "news" and category "world",
     * the two strings are joined with no separator into "newsworld", and the leading slash is then
     * added to give "/newsworld".
     */
    private fun getSectionUrl(parentId: String?, categoryId: String) =
        (if (parentId == null) when (categoryId) {
        "topStories" -> "/topStories"
        "latestNews" -> "/latestNews"
        else -> categoryId
    } else parentId + categoryId).let {
        if (!it.startsWith("/")) {
            "/$it"
        } else it
    }
}
