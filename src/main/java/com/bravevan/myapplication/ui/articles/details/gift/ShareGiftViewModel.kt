/*
 * Drives the gift sheet from GiftRepository. On creation it fetches how many gifts are left, and
 * createGift asks for a new gift link; both update the same count from the reply. Results reach
 * the fragment through LiveData. The share request and error messages are SingleLiveEvent values,
 * while the count and the loading flag hold their latest value.
 */
package com.bravevan.myapplication.ui.articles.details.gift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.analytics.Analytics
import com.bravevan.myapplication.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The gift sheet of one article (arguments articleUrl and title): how many gifts are left, and a new gift
 * link (url, title) to share.
 */
@HiltViewModel
class ShareGiftViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val giftRepository: GiftRepository,
    private val analytics: Analytics,
) : ViewModel() {

    private val articleUrl: String? = savedStateHandle["articleUrl"]
    /**
     * A missing title becomes an empty string, so the shared pair's second part is never null.
     */
    private val title: String = savedStateHandle["title"] ?: ""

    private val _showShareGiftArticle = MutableLiveData<Int>()
    val showShareGiftArticle: LiveData<Int> = _showShareGiftArticle
    val startSharingUrl = SingleLiveEvent<Pair<String, String>>()
    val showError = SingleLiveEvent<String>()
    val showLoading = MutableLiveData<Boolean>()

    /**
     * Runs once per ViewModel instance. On failure, the error message is shown instead of a count.
     */
    init {
        viewModelScope.launch {
            runCatching { giftRepository.giftCount() }
                .onSuccess { _showShareGiftArticle.value = it.giftsLeft }
                .onFailure { showError.value = it.message }
        }
    }

    fun createGift() {
        showLoading.value = true
        viewModelScope.launch {
            runCatching { giftRepository.createGift(articleUrl) }
                .onSuccess { gift ->
                    _showShareGiftArticle.value = gift.giftsLeft
                    if (gift.success && gift.id != null) startSharingUrl.value = "$articleUrl?gift=${gift.id}" to title
                    else showError.value = gift.reason
                }
                .onFailure { showError.value = it.message }
            // This is reached after both success and failure, because runCatching holds the
            // repository's exception, so the loading flag is cleared either way.
            showLoading.value = false
        }
    }

    fun shareLogs() {
        // Only logs the share to analytics; it neither creates nor sends a gift.
        analytics.shareBar("gift", "share")
    }
}
