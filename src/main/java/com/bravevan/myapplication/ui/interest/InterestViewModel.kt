package com.bravevan.myapplication.ui.interest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.domain.repository.InterestRepository
import com.bravevan.myapplication.utils.SingleLiveEvent
import com.google.android.gms.ads.AdSize
import com.bravevan.feeds.cache.AdCache
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The custom alerts feed: the stories of the topics and locations the user follows, an ad row after every
 * five. A user who is not
 * signed in is sent to the sign-in prompt; no stories (none followed, none found, or the call failed) shows
 * the no-data view, whose button opens the alert settings.
 */
@HiltViewModel
class InterestViewModel @Inject constructor(
    private val repository: InterestRepository,
    private val userService: UserService
) : ViewModel() {

    /** The section the feed's rows report to analytics. */
    val sectionId = "custom-alerts"

    private val _alerts = MutableLiveData<List<StoryItem>>()
    val alerts: LiveData<List<StoryItem>> = _alerts
    val noData = SingleLiveEvent<Unit>()
    val showInterest = SingleLiveEvent<Unit>()
    val showLogin = SingleLiveEvent<Unit>()
    val loading = SingleLiveEvent<Unit>()

    private var adCache: AdCache? = null

    /** The feed's ad rows (one after every five stories) keep their banners in the screen's cache. */
    fun onInitAdCache(adCache: AdCache) {
        this.adCache = adCache
    }

    fun checkIfLogin() {
        if (userService.isLoggedIn()) showInterest.value = Unit else showLogin.value = Unit
    }

    fun fetch() {
        if (!userService.isLoggedIn()) {
            noData.value = Unit
            showLogin.value = Unit
            return
        }
        loading.value = Unit
        viewModelScope.launch {
            repository.alertStories()
                .catch {
                    Timber.tag(TAG).w(it, "alert stories not loaded")
                    noData.value = Unit
                }
                .collect { stories -> if (stories.isEmpty()) noData.value = Unit else _alerts.value = withAds(stories) }
        }
    }

    private fun withAds(stories: List<StoryItem>): List<StoryItem> {
        val cache = adCache ?: return stories
        return stories.chunked(5).flatMapIndexed { index, chunk ->
            chunk + StoryItem(type = StoryItemType.AD).apply {
                banner = cache.getCacheOrLoadNew(index, PageType.APP_INDEX, AdSize.MEDIUM_RECTANGLE, sectionId)
            }
        }
    }

    private companion object {
        const val TAG = "InterestViewModel"
    }
}
