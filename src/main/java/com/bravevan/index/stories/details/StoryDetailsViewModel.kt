/*
 * Loads one story by id, appends a banner ad slot after each chunk of five story elements, and
 * publishes the result through LiveData for a story details screen. The init block listens on the
 * notifications bus. Subscribe, restore and login events rerun onCreate. Open-story events are
 * forwarded as navigation events, and an EmptyEvent is then broadcast. Lifecycle callbacks pause,
 * resume and destroy the banners of the published story, and switch trackStory between the story
 * and null. getBanner reads sectionUrl when dispatchStory builds ad slots, so addSectionUrl must
 * run first for banners to get the section.
 */
package com.bravevan.index.stories.details

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.core.user.UserService
import com.bravevan.core.utils.SingleLiveEvent
import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.dto.toText
import com.bravevan.data.restructure.events.Event
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.data.restructure.ui.Configuration
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.index.paywall.PianoManger
import com.google.android.gms.ads.AdSize
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoryDetailsViewModel(
    private val userService: UserService,
    private val storiesRepository: StoriesRepository,
    private val configurationRepository: ConfigurationRepository,
    private val storyId: String,
    private val pianoManger: PianoManger,
    val notificationsBus: NotificationsBus,
    private val pubMaticAd2: PubMaticAd2,
) : ViewModel(), LifecycleObserver {
    /**
     * Cached after the first successful fetch; while it is non-null, onCreate only dispatches
     * again and does not fetch.
     */
    private var story: StoryItem? = null
    private var websiteUrl: String? = null
    val openNativeStory = SingleLiveEvent<String>()
    val openWebViewStory = SingleLiveEvent<String>()
    var sectionUrl: String = ""

    private val _successLiveData = MutableLiveData<StoryItem?>()
    public val successLiveData: LiveData<StoryItem?> = _successLiveData
    val trackStory: MutableLiveData<StoryItem?> = MutableLiveData()
    private val _errorLiveData = MutableLiveData<Throwable?>()
    val errorLiveData: LiveData<Throwable?> = _errorLiveData

    private var adIndex: Int
    /**
     * Ad views made by the latest dispatchStory; the next dispatch destroys and clears them before
     * creating new ones.
     */
    private val banners = mutableListOf<POBBannerView>()

    init {
        viewModelScope.launch {
            notificationsBus.listen { event ->
                when (event) {
                    is Event.UserSubscribeNotifications, is Event.UserRestoreNotifications -> {
                        // Once the story is cached, this rebuilds the ad slots after a 300 ms
                        // delay instead of fetching the story again.
                        onCreate()
                    }
                    is Event.UserLoginNotifications -> {
                        onCreate()
                    }
                    is Event.OpenNativeNotification -> {
                        // postValue allows this to run from the bus callback off the main thread.
                        openNativeStory.postValue(event.url)
                        notificationsBus.broadcast(Event.EmptyEvent)
                    }
                    is Event.OpenWebviewNotification -> {
                        openWebViewStory.postValue(event.url)
                        notificationsBus.broadcast(Event.EmptyEvent)
                    }
                    else -> {}
                }
            }
        }
        adIndex = -1
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public fun onCreate() {
        viewModelScope.launch {
            try {
                if (story != null) {
                    // A cached story returns right after dispatch, so websiteUrl is built only on
                    // the first load.
                    delay(300)
                    dispatchStory()
                    return@launch
                } else {
                    // If this throws, story stays null and the catch posts the error, so a later
                    // onCreate tries the fetch again.
                    story = storiesRepository.getStoryBy(storyId)
                    dispatchStory()
                }
                val configuration: Configuration? =
                    configurationRepository.getLocalConfiguration()
                websiteUrl = buildString {
                    append("https://www.")
                    append(configuration?.affiliate)
                    append(story?.websiteUrl)
                }
                story?.taxonomy?.tags?.map { it.toText() }
            } catch (throwableL: Throwable) {
                _errorLiveData.postValue(throwableL)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Posts only when tracking was cleared, as after onPause, so a resume does not send a
        // story already being tracked.
        if (story != null && trackStory.value == null)
            trackStory.postValue(story)
        // Banners are found through the AD elements of the published story, not through the
        // banners list.
        successLiveData.value?.elements?.filter { it.type == StoryItemType.AD }
            ?.forEach { it.banner?.resumeAutoRefresh() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        trackStory.postValue(null)
        successLiveData.value?.elements?.filter { it.type == StoryItemType.AD }
            ?.forEach { it.banner?.pauseAutoRefresh() }
    }

    private fun getTypes(): Array<StoryItemType> {
        return arrayOf(StoryItemType.AD, StoryItemType.AD)
    }

    /**
     * For 12 elements, chunked(5) gives chunks of 5, 5 and 2; each gets an AD item, giving 15
     * items with ads at positions 6, 12 and 15. An empty element list gives an empty list and no
     * banners.
     */
    private fun dispatchStory() {
        banners.forEach { it.destroy() }
        banners.clear()
        val elements =
            story?.elements?.let { it ->
                it.chunked(5).map { (it.toMutableList()) }.let {
                    val first = mutableListOf<StoryItem>()
                    it.forEach {
                        it.add(StoryItem(type = StoryItemType.AD).apply {
                            val banner: POBBannerView? = getBanner()
                            banner?.let { b -> banners.add(b) }
                            this.banner = banner
                        })
                        first.addAll(it)
                    }
                    first.toList()
                }
            }
        adIndex = -1
        // With a null story or null elements, the story is posted unchanged.
        _successLiveData.postValue(elements?.let { story?.copy(elements = it) } ?: story)
        trackStory.postValue(story)
    }

    /**
     * websiteUrl is null until the first successful load, so shares made before then lack the
     * link.
     */
    fun getShareContent(): String {
        return buildString {
            append(story?.headlines?.basic)
            append(" \n\n ")
            append(websiteUrl)
        }
    }

    fun isUserSubscribed(): Boolean {
        return userService.isUserSubscribed()
    }

    private fun getBanner(): POBBannerView? {
        // sectionUrl is read at call time, so banners built before addSectionUrl get an empty
        // string.
        return pubMaticAd2.getBanner(PageType.APP_ARTICLE, AdSize.MEDIUM_RECTANGLE, sectionUrl)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.d("Feed", "destroy")
        // Destroys the published banners but leaves the banners list as it is.
        successLiveData.value?.elements?.filter { it.type == StoryItemType.AD }
            ?.forEach { it.banner?.destroy() }
    }

    fun addSectionUrl(sectionUrl: String) {
        this.sectionUrl = sectionUrl
    }

}
