/*
 * Runs story searches off the main thread and exposes progress, results and errors as LiveData. It
 * also turns open-story notifications from the bus into one-shot navigation events. A search posts
 * true to progress, then either the result list or the thrown error, then false. The init block
 * starts listening to the bus inside viewModelScope as soon as the view model is built.
 */
package com.bravevan.feeds

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravevan.core.bus.NotificationsBus
import com.bravevan.core.utils.SingleLiveEvent
import com.bravevan.data.restructure.events.Event
import com.bravevan.data.restructure.repository.SearchRepository
import com.bravevan.data.restructure.ui.stories.StoryItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel(
    private val searchRepository: SearchRepository,
    val notificationsBus: NotificationsBus
) : ViewModel() {
    private val _progressLiveData = MutableLiveData<Boolean>()
    val progressLiveData: LiveData<Boolean> = _progressLiveData
    private val _successLiveData = MutableLiveData<List<StoryItem>>()
    val successLiveData: LiveData<List<StoryItem>> = _successLiveData
    private val _errorLiveData = MutableLiveData<Throwable>()
    val errorLiveData: LiveData<Throwable> = _errorLiveData

    /**
     * These carry the url from a matching notification. Native and web-view stories go to separate
     * events so each screen route can observe its own.
     */
    val openNativeStory = SingleLiveEvent<String>()
    val openWebViewStory = SingleLiveEvent<String>()

    init {
        viewModelScope.launch {
            notificationsBus.listen {
                if (it is Event.OpenNativeNotification) {
                    openNativeStory.postValue(it.url)
                    // An EmptyEvent is broadcast right after each handled notification. Other
                    // event types are ignored and cause no broadcast.
                    notificationsBus.broadcast(Event.EmptyEvent)
                } else if (it is Event.OpenWebviewNotification) {
                    openWebViewStory.postValue(it.url)
                    notificationsBus.broadcast(Event.EmptyEvent)
                }
            }
        }
    }

    fun onSearch(text: String?) {
        // Null or empty queries return at once, so no progress, result or error is posted.
        if (text.isNullOrEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this coroutine runs on the IO dispatcher rather than the
            // main thread.
            _progressLiveData.postValue(true)
            try {
                _successLiveData.postValue(searchRepository.searchStoryItems(text))
            } catch (e: Throwable) {
                // Any failure goes to errorLiveData and leaves successLiveData holding its
                // previous list. Progress is still reset to false below.
                _errorLiveData.postValue(e)
            }
            _progressLiveData.postValue(false)
        }
    }
}
