/*
 * Reads the custom-alert settings from remote config, plus the stored prompt date and dismissal
 * count from prefs, and turns each into display text posted to one of six string events for a
 * debug screen. load does all the reads in one pass. resetButton zeroes the two stored values and
 * then calls load, so the screen shows the cleared state.
 */
package com.bravevan.myapplication.ui.debug.fragments

import androidx.lifecycle.ViewModel
import com.bravevan.domain.firebase.RemoteConfigService
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.myapplication.utils.SingleLiveEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@dagger.hilt.android.lifecycle.HiltViewModel
class DebugCustomAlertViewModel @Inject constructor(
    private val prefs: Prefs,
    private val remoteConfigService: RemoteConfigService,
) : ViewModel() {

    val labelLast = SingleLiveEvent<String>()
    val timesDismissedCount = SingleLiveEvent<String>()
    val enableFeatureValue = SingleLiveEvent<String>()
    val minInterestFeatureValue = SingleLiveEvent<String>()
    val minPromptIntervalFeatureValue = SingleLiveEvent<String>()
    val maxPromptIntervalFeatureValue = SingleLiveEvent<String>()

    fun load() {
        maxPromptIntervalFeatureValue.postValue(convertMillisToHours(remoteConfigService.maximumPromptIntervalHours()).toString())
        minPromptIntervalFeatureValue.postValue(convertMillisToHours(remoteConfigService.minimumPromptIntervalHours()).toString())
        minInterestFeatureValue.postValue(remoteConfigService.minimumInterestScore().toString())
        enableFeatureValue.postValue(remoteConfigService.enableCustomAlerts().toString())
        labelLast.postValue(convertLongToFormattedDate(prefs.lastRecommendationPromptDate))
        timesDismissedCount.postValue(prefs.recommendationDismissalCount.toString())
    }

    /**
     * Integer division by 3,600,000 truncates, so 5,400,000 becomes 1 and any value under
     * 3,600,000 becomes 0.
     */
    private fun convertMillisToHours(milliseconds: Long): Long {
        return milliseconds / (60 * 60 * 1000)
    }

    fun convertLongToFormattedDate(timestamp: Long): String {
        // Zero is the value resetButton writes, so a cleared prompt date shows as an empty label
        // rather than a formatted epoch date.
        if (timestamp == 0L) return ""
        val date = Date(timestamp)
        val sdf = SimpleDateFormat("dd/MM/yyyy, HH:mm:ss", Locale.getDefault())
        return sdf.format(date)
    }

    fun resetButton() {
        prefs.lastRecommendationPromptDate = 0L
        prefs.recommendationDismissalCount = 0
        load()
    }
}
