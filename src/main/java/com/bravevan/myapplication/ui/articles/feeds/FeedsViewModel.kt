package com.bravevan.myapplication.ui.articles.feeds

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.core.utils.SingleLiveEvent
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.events.Event
import com.bravevan.data.restructure.repository.FeedsRepository
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.domain.model.AdvanceError
import com.bravevan.feeds.FeedsFragmentArgs
import com.bravevan.feeds.cache.AdCache
import com.bravevan.utils.Urls
import com.google.android.gms.ads.AdSize
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The section feed of FeedsFragment (its twin is the older generation's feeds.FeedsViewModel): the
 * stories of the section in the fragment's arguments (categoryId "latestNews": all latest stories),
 * read from the content API on every load, so a refresh that can't reach it shows the error view.
 * A PubMatic ad row follows every five stories, its banner from the screen's AdCache.
 */
@HiltViewModel
class FeedsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val feedsRepository: FeedsRepository,
    private val urls: Urls,
    notificationsBus: NotificationsBus
) : ViewModel(), LifecycleObserver {

    private val args = FeedsFragmentArgs(
        if (savedStateHandle.contains("categoryId")) savedStateHandle["categoryId"] else "latestNews",
        savedStateHandle["parentId"]
    )

    private lateinit var adCache: AdCache

    private var isAdLoaded = false

    val openNativeStory = SingleLiveEvent<String>()
    val openWebViewStory = SingleLiveEvent<String>()

    private val _progressLiveData = MutableLiveData<Boolean>()
    val progressLiveData: LiveData<Boolean> = _progressLiveData

    private val _successLiveData = MutableLiveData<List<StoryItem>>()
    val successLiveData: LiveData<List<StoryItem>> = _successLiveData

    private val _errorLiveData = MutableLiveData<AdvanceError>()
    val errorLiveData: LiveData<AdvanceError> = _errorLiveData

    private val _analytics = MutableLiveData<String>()
    val analytics: LiveData<String> = _analytics

    init {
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

    /** The screen's banner cache; set before the first load. */
    fun initAdCache(adCache: AdCache) {
        this.adCache = adCache
    }

    /** The first load, and again on a pull-to-refresh or the error view's retry. */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModelScope.launch(Dispatchers.IO) {
            _progressLiveData.postValue(true)
            try {
                _analytics.postValue(args.categoryId ?: "")
                val section = if (args.categoryId == "latestNews") "" else args.categoryId ?: ""
                _successLiveData.postValue(withAds(feedsRepository.getFeeds(section)))
            } catch (err: Throwable) {
                _errorLiveData.postValue(err)
            }
            _progressLiveData.postValue(false)
        }
    }

    /**
     * An ad row after every chunk of five stories, the last shorter chunk included: 12 stories give
     * ads at positions 5, 11 and 14. The n-th ad row gets the cached banner of slot n; only the
     * first ad row this view model makes is marked loaded.
     */
    private fun withAds(stories: List<StoryItem>): List<StoryItem> =
        stories.chunked(5).flatMapIndexed { index, chunk ->
            chunk + StoryItem(type = StoryItemType.AD).apply {
                banner = adCache.getCacheOrLoadNew(index, PageType.APP_INDEX, AdSize.MEDIUM_RECTANGLE, sectionUrl)
                if (!isAdLoaded) {
                    isBannerLoaded = true
                    isAdLoaded = true
                }
            }
        }

    /** "/news" for categoryId "news"; with a parent, parent and category joined ("/news" + "/news/local"). */
    val sectionUrl: String?
        get() {
            val section = if (args.parentId == null) {
                when (args.categoryId) {
                    "topStories" -> "/topStories"
                    "latestNews" -> "/latestNews"
                    else -> args.categoryId
                }
            } else {
                args.parentId + args.categoryId
            }
            return if (section != null && !section.startsWith("/")) "/$section" else section
        }

    /** The Nativo section URL of this feed: "latestNews" is the news section, "a/b" becomes "ab". */
    val sectionId: String
        get() = urls.getNativoUrl(
            if (args.categoryId == "latestNews") "news" else args.categoryId?.replace("/", "") ?: ""
        )
}
