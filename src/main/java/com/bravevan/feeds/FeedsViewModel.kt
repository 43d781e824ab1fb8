/*
 * Loads the story list for one category, appends an ad item after each chunk of stories, and
 * publishes progress, the resulting list, errors and the category for analytics through LiveData.
 * As a LifecycleObserver, its onCreate runs when the observed lifecycle reaches ON_CREATE.
 * onCreate starts one IO coroutine that either fetches the feed once or collects a stories flow,
 * sending every result through returnWithAds. The init block also listens on the notifications bus
 * and turns notification events into one-shot navigation events. Progress is set to true in
 * onCreate and only hide sets it back to false.
 */
package com.bravevan.feeds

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
import com.bravevan.data.restructure.repository.FeedsRepository
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.data.restructure.utils.Urls
import com.bravevan.feeds.cache.AdCache
import com.google.android.gms.ads.AdSize
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FeedsViewModel(private val feedsRepository: FeedsRepository,
                     private val storiesRepository: StoriesRepository,
                     private val args: FeedsFragmentArgs,
                     private val urls: Urls,
                     private val notificationsBus: NotificationsBus,
                     private val adCache: AdCache
) : ViewModel(), LifecycleObserver {
    /**
     * Never reset, so across all lists this view model builds, only the first ad item is marked as
     * loaded.
     */
    private var isAdLoaded = false
    val openNativeStory = SingleLiveEvent<String>()
    val openWebViewStory = SingleLiveEvent<String>()

    init {
        viewModelScope.launch {
            notificationsBus.listen {
                when (it) {
                    is Event.OpenNativeNotification -> {
                        openNativeStory.postValue(it.url)
                        // Broadcasts EmptyEvent after handling; the else branch ignores it, so
                        // this listener does not react to its own broadcast.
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

    /**
     * Both entries are AD, so every item inserted by returnWithAds is an ad whatever the index
     * parity.
     */
    private val types: Array<StoryItemType>
        get() {
            return arrayOf(
                StoryItemType.AD,
                StoryItemType.AD
            )
        }

    private val _progressLiveData = MutableLiveData<Boolean>()
    val progressLiveData: LiveData<Boolean> = _progressLiveData

    private val _successLiveData = MutableLiveData<List<StoryItem>>()
    val successLiveData: LiveData<List<StoryItem>> = _successLiveData

    private val _errorLiveData = MutableLiveData<Throwable>()
    val errorLiveData: LiveData<Throwable> = _errorLiveData

    private val _analytics = MutableLiveData<String>()
    val analytics: LiveData<String> = _analytics

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Runs off the main thread, so every update uses postValue; a failure from the fetch or
        // the flow goes to errorLiveData.
        viewModelScope.launch(Dispatchers.IO) {
            _progressLiveData.postValue(true)
            try {
                _analytics.postValue(args.categoryId)
                if (args.categoryId == "latestNews") {
                    _successLiveData.postValue(returnWithAds(feedsRepository.getFeeds()))
                } else {
                    // Each flow emission replaces the whole published list; a null category is
                    // passed on as an empty string.
                    storiesRepository.getStoriesBy(args.categoryId ?: "").collect {
                        _successLiveData.postValue(returnWithAds(it))
                    }
                }
            } catch (err: Throwable) {
                _errorLiveData.postValue(err)
            }
        }
    }

    fun hide(){
        _progressLiveData.postValue(false)
    }

    /**
     * Used as the ad cache slot: it counts 0, 1, 2 within one list and returns to -1 when the list
     * is built.
     */
    private var adIndex = -1

    // Appends an ad item after every chunk of five stories.
    private fun returnWithAds(data: List<StoryItem?>): List<StoryItem> {
        // Twelve stories become chunks of 5, 5 and 2, each followed by an ad, giving 15 items with
        // ad indexes 0 to 2; empty input gives an empty list.
        data.filterNotNull()
            .chunked(5)
            .map { it.toMutableList() }
            .map { item ->
                val original = StoryItem(type = types[(++adIndex) % 2])
                original.banner = getBanner(adIndex, types[adIndex % 2])
                if (!isAdLoaded && original.type == StoryItemType.AD) {
                    original.isBannerLoaded = true
                    isAdLoaded = true
                }
                item.add(original)
                return@map item
            }
            .apply {
                val result = mutableListOf<StoryItem>()
                forEach { result.addAll(it) }
                // This return leaves returnWithAds itself, not only the apply block.
                return result.also {
                    adIndex = -1
                }
            }
    }

    private fun getBanner(index: Int, type: StoryItemType): POBBannerView? {
        var view: POBBannerView? = null
        if (type == StoryItemType.AD) {
            // For other types the view stays null, so the item has no banner.
            view = adCache.getCacheOrLoadNew(index, PageType.APP_INDEX, AdSize.MEDIUM_RECTANGLE, getSectionUrl())
        }
        return view
    }

    private fun getSectionUrl() : String? {
        // With no parent, "sports" becomes "/sports"; with a parent, the two strings are joined
        // before the leading slash is checked.
        val section = if (args.parentId == null) {
            when(args.categoryId){
                "topStories" -> "/topStories"
                "latestNews" -> "/latestNews"
                else -> args.categoryId
            }
        } else {
            args.parentId + args.categoryId
        }

        return if (section !== null && !section.startsWith("/")) "/$section" else section
    }

    fun getSectionId(): String {
        // "latestNews" maps to "news"; other ids lose every slash, so "a/b" becomes "ab".
        return urls.getNativoUrl(
            if (args.categoryId == "latestNews")
                "news"
            else args.categoryId?.replace("/", "") ?: ""
        )
    }
}
