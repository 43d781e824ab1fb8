/*
 * Loads a story by id, turns its topics into interests and asks the interest tracker for one
 * recommendation against the user's own interests. The outcome is posted to two single-fire events
 * that the fragment observes. Only a SuccessFul emission with a non-null story leads to a
 * recommendation. The other loading states do nothing.
 */
package com.bravevan.myapplication.ui.debug.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.interest.InterestTracker
import com.bravevan.domain.model.LoadingWrapper
import com.bravevan.domain.model.ui.interest.Interest
import com.bravevan.domain.usecases.stories.GetStoryByUseCase
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import com.bravevan.myapplication.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class DebugShareViewModel @Inject constructor(
    private val tracker: InterestTracker,
    private val getStoryByUseCase : GetStoryByUseCase,
    private val remoteConfigService : AdvanceRemoteConfig
) : ViewModel() {

    /**
     * Carries (id, name) of the recommended interest.
     */
    val showInterest = SingleLiveEvent<Pair<String, String>>()
    val showInterestError = SingleLiveEvent<Unit>()
    /**
     * postValue is used, so results can be posted from the coroutine without switching threads.
     */
    private suspend fun postRecommendedInterest(articleInterests: List<Interest>) {

        val myInterest = tracker.userInterests()
        val recommendInterest = tracker.recommendInterest(myInterest, articleInterests, emptyList())

        if (recommendInterest != null) {
            // A null score counts as 0.0. For example, a score of 0.4 against a minimum of 0.5
            // posts nothing, so neither event fires.
            if ((recommendInterest.score ?: 0.0) >= remoteConfigService.minimumInterestScore()) {
                showInterest.postValue(Pair(recommendInterest.id, recommendInterest.name))
            }
        } else {
            showInterestError.postValue(Unit)
        }

    }


    fun getStoryTaxonomies(storyId: String) {
        // Each call starts a new collection in viewModelScope, cancelled when the view model is
        // cleared, so repeated clicks can run overlapping loads.
        viewModelScope.launch {
            getStoryByUseCase(storyId).collect{input ->
                when(input){
                    is LoadingWrapper.Content -> {
                    }

                    is LoadingWrapper.Failed -> {
                    }

                    LoadingWrapper.Loading -> {
                    }

                    is LoadingWrapper.NoContent ->{
                    }

                    is LoadingWrapper.SuccessFul ->{
                        if (input.data.story == null){
                            // The label only skips this emission; collection of later emissions
                            // continues.
                            return@collect
                        }else{

                            // Each topic becomes an interest with its channel id and name, flag
                            // true and score 0.0. The article-side scores therefore start at zero.
                            postRecommendedInterest(input.data.story.topics.map { topic ->
                                Interest(
                                    topic.channelId,
                                    "",
                                    topic.channelName,
                                    true,
                                    0.0
                                )
                            })
                        }
                    }

                }
            }
        }
    }
}
