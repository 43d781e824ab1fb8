package com.bravevan.myapplication.ui.campaign.trial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.model.firebase.Campaign
import com.bravevan.firebase.campaign.CampaignRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** The running trial (the trial campaign the user took) and the days it has left. */
@HiltViewModel
class TrialCounterViewmodel @Inject constructor(
    campaignRepository: CampaignRepository,
    prefs: Prefs
) : ViewModel() {

    private val _campaign = MutableLiveData<Campaign>()
    val campaign: LiveData<Campaign> = _campaign

    private val _daysCounter = MutableLiveData<Int>()
    val daysCounter: LiveData<Int> = _daysCounter

    init {
        prefs.trialCampaignId?.let { campaignRepository.getCampaign(it) }?.let { trial ->
            _campaign.value = trial
            _daysCounter.value = trialDaysLeft(trial, prefs.trialStartDate, System.currentTimeMillis())
        }
    }
}

/** The whole days a trial of [trial]'s length, started at [startDate], has left at [now]; never below 0. */
fun trialDaysLeft(trial: Campaign, startDate: Long, now: Long): Int {
    val daysGone = TimeUnit.MILLISECONDS.toDays(now - startDate).toInt()
    return ((trial.trialDays ?: 0) - daysGone).coerceAtLeast(0)
}
