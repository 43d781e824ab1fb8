/*
 * Turns the read-it-later screen's intents into ReadItLaterState values on a StateFlow.
 * processIntent sends GetBookmarkedList to load, which either sets an empty list at once or marks
 * progress and collects the repository's flow. Each list the flow emits, or the error that ends
 * it, then replaces the whole state.
 */
package com.bravevan.myapplication.ui.articles.feeds.readitlater

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.domain.repository.InterestRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The stories the user saved to read later, kept with their account by the content API. A user who is not
 * signed in has none saved.
 */
@HiltViewModel
class ReadItLaterViewModel @Inject constructor(
    private val repository: InterestRepository,
    private val userService: UserService
) : ViewModel() {

    private val _state = MutableStateFlow(ReadItLaterState())
    val state: StateFlow<ReadItLaterState> = _state

    fun processIntent(intent: ReadItLaterIntent) {
        when (intent) {
            ReadItLaterIntent.GetBookmarkedList -> load()
        }
    }

    private fun load() {
        if (!userService.isLoggedIn()) {
            _state.value = ReadItLaterState(stories = emptyList())
            return
        }
        // copy keeps the stories already shown while the new load runs. Each later emission or
        // failure builds a fresh state, so isLoading drops back to false.
        _state.value = _state.value.copy(isLoading = true, error = null)
        viewModelScope.launch {
            repository.readItLater()
                .catch { _state.value = ReadItLaterState(error = it) }
                .collect { _state.value = ReadItLaterState(stories = it) }
        }
    }
}
