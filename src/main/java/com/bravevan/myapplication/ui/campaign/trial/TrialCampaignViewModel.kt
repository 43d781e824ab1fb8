package com.bravevan.myapplication.ui.campaign.trial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.bravevan.cache.database.entities.campaign.CampaignType
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.model.firebase.Campaign
import com.bravevan.firebase.campaign.CampaignRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The trial offer sheet: the campaign of its campaignId argument (without one, the first stored trial
 * campaign) and the store product it offers (the offerId argument, else the campaign's). Once the
 * trial is bought, the campaign is the running trial, whose days the trial counter shows.
 */
@HiltViewModel
class TrialCampaignViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    campaignRepository: CampaignRepository,
    private val prefs: Prefs
) : ViewModel() {

    private val _campaign = MutableLiveData<Campaign>()
    val campaign: LiveData<Campaign> = _campaign

    private val _offerId = MutableLiveData<String>()
    val offerId: LiveData<String> = _offerId

    init {
        val campaignId = savedStateHandle.get<String>("campaignId")
        val trial = if (campaignId != null) campaignRepository.getCampaign(campaignId)
        else campaignRepository.getCampaigns().firstOrNull { it.type == CampaignType.FreeTrialAccess.name }
        trial?.let { _campaign.value = it }
        (savedStateHandle.get<String>("offerId") ?: trial?.offerId)?.let { _offerId.value = it }
    }

    fun markAsCompleted() {
        val trial = campaign.value ?: return
        prefs.trialCampaignId = trial.id
        prefs.trialStartDate = System.currentTimeMillis()
    }
}
