/*
 * Backs the recommendation sheet: it records when the prompt was shown, counts dismissals, and
 * either saves the suggested keyword through InterestRepository or asks the view to open login
 * when the user is signed out. Results go to the view as posted Unit events.
 */
package com.bravevan.myapplication.ui.interest.recommendation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.domain.model.interest.ManageKeywordAction
import com.bravevan.domain.repository.InterestRepository
import com.bravevan.myapplication.utils.SingleLiveEvent
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class InterestRecommendationViewModel @Inject constructor(
    private val repository: InterestRepository,
    private val userService: UserService,
    private val prefs: Prefs,
    private val analytics: Analytics
) : ViewModel() {

    val topicDone = SingleLiveEvent<Unit>()
    val showLogin = SingleLiveEvent<Unit>()
    val showInterest = SingleLiveEvent<Unit>()

    init {
        // Epoch milliseconds, written once each time this view model is created.
        prefs.lastRecommendationPromptDate = Date().time
    }

    fun viewAlert() {
        analytics.blockAlertRecommendation("custom-alerts-recommendation")
    }

    fun checkIfLogin() {
        if (!userService.isLoggedIn()) {
            showLogin.postValue(Unit)
        } else {
            showInterest.postValue(Unit)
            analytics.alertIndex()
        }
    }

    fun addTopic(interestId: String, interestKeyword: String) {
        if (!userService.isLoggedIn()) {
            showLogin.postValue(Unit)
        } else {
            viewModelScope.launch {
                // Reset before the save starts, so the counter tracks closes since the last added
                // topic; for example two closes give 2, then adding a topic sets it back to 0.
                prefs.recommendationDismissalCount = 0
                repository.manageKeyword(
                    action = ManageKeywordAction.SELECT,
                    keyword = interestKeyword,
                    resultId = interestId
                ).collect {
                    // Posted once for every value the flow emits.
                    topicDone.postValue(Unit)
                }
            }
        }
    }

    fun dismiss() {
        prefs.recommendationDismissalCount += 1
    }
}
