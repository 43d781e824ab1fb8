package com.bravevan.myapplication.ui.articles.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.data.restructure.repository.StoriesRepository
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.domain.model.ui.stories.toDomainStoryItem
import com.bravevan.myapplication.ui.articles.details.gift.GiftRepository
import com.bravevan.myapplication.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * One story page (arguments storyId, gifted, giftedExpiresOn): loads the story by id and lays out its rows.
 * A gifted story gets its gift row, and its gift (giftedExpiresOn is the gift's token) is redeemed; the row
 * shows the date the redeemed gift ends, or the token itself when it is no gift the server knows (callers that
 * only have the gift's end date pass that). Gifting is for a signed-in user (else the gift login prompt opens) and
 * asks how many gifts are left first.
 */
@HiltViewModel
class StoryDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val storiesRepository: StoriesRepository,
    private val giftRepository: GiftRepository,
    private val affiliateInfo: AffiliateInfo,
    private val userService: UserService,
) : ViewModel() {

    private val storyId: String = savedStateHandle["storyId"] ?: ""
    private val gifted: Boolean = savedStateHandle["gifted"] ?: false
    private val giftToken: String? = savedStateHandle["giftedExpiresOn"]
    private var loading = false

    private val _story = MutableLiveData<StoryItem>()
    val story: LiveData<StoryItem> = _story
    val error = SingleLiveEvent<Throwable>()
    /** The gifts left when the user asked to gift the story. */
    val giftsLeft = SingleLiveEvent<Int>()
    /** The user asked to gift the story while signed out. */
    val loginToGift = SingleLiveEvent<Unit>()

    /** The story's page on the affiliate's site. */
    val articleUrl: String?
        get() = _story.value?.websiteUrl?.let { if (it.startsWith("/")) "https://www.${affiliateInfo.affiliateName}$it" else it }

    fun load() {
        if (loading || _story.value != null) return
        loading = true
        viewModelScope.launch {
            try {
                val story = storiesRepository.getStoryBy(storyId).toDomainStoryItem()
                if (gifted) {
                    story.isGifted = true
                    story.expiresOn = giftToken?.let { token ->
                        runCatching { giftRepository.redeemGift(story.websiteUrl ?: "", token).expiresOn }.getOrNull() ?: token
                    }
                }
                story.updateItems()
                _story.value = story
            } catch (e: Exception) {
                error.value = e
            }
            loading = false
        }
    }

    fun askToGift() {
        if (!userService.isLoggedIn()) return loginToGift.setValue(Unit)
        viewModelScope.launch {
            runCatching { giftRepository.giftCount() }
                .onSuccess { giftsLeft.value = if (it.success) it.giftsLeft else 0 }
                .onFailure { error.value = it }
        }
    }
}
