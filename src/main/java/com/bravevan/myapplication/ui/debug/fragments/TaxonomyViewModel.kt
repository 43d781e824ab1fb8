/*
 * Loads one story by id and turns its topics into Interest entries for the debug taxonomy list, or
 * raises a one-shot error. The use case's flow is collected to its end, so every emission is
 * handled in turn.
 */
package com.bravevan.myapplication.ui.debug.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.model.LoadingWrapper
import com.bravevan.domain.model.ui.interest.Interest
import com.bravevan.domain.usecases.stories.GetStoryByUseCase
import com.bravevan.domain.usecases.stories.StoryBy
import com.bravevan.myapplication.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** A story's taxonomy as interests (its topics); [showInterestError] when it has none or can't be loaded. */
@HiltViewModel
class TaxonomyViewModel @Inject constructor(private val getStoryByUseCase: GetStoryByUseCase) : ViewModel() {

    private val _loadTaxonomies = MutableLiveData<List<Interest>?>()
    val loadTaxonomies: LiveData<List<Interest>?> = _loadTaxonomies
    val showInterestError = SingleLiveEvent<Unit>()

    fun getStoryTaxonomies(storyId: String) {
        viewModelScope.launch {
            // SuccessFul and Content both carry a StoryBy and are shown the same way. Failed and
            // NoContent raise the error. Loading changes nothing, so whatever was last shown
            // stays.
            getStoryByUseCase(storyId).collect { input ->
                when (input) {
                    is LoadingWrapper.SuccessFul -> show(input.data)
                    is LoadingWrapper.Content -> show(input.data)
                    is LoadingWrapper.Failed, is LoadingWrapper.NoContent -> showInterestError.value = Unit
                    LoadingWrapper.Loading -> Unit
                }
            }
        }
    }

    private fun show(data: StoryBy) {
        // A null story or null topics give an empty list, so a story without topics ends in the
        // error event rather than an empty list.
        val interests = data.story?.topics.orEmpty().map { Interest(it.channelId, "", it.channelName, true, null) }
        if (interests.isEmpty()) showInterestError.value = Unit else _loadTaxonomies.value = interests
    }
}
