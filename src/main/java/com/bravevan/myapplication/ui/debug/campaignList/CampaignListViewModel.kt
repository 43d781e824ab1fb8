/*
 * Reads the stored campaigns once, when the view model is created, and exposes them with a loading
 * flag that starts true.
 */
package com.bravevan.myapplication.ui.debug.campaignList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.model.firebase.Campaign
import com.bravevan.firebase.campaign.CampaignRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The remote campaigns (as stored from the remote configuration), loaded once the screen opens. */
@HiltViewModel
class CampaignListViewModel @Inject constructor(
    private val campaignRepository: CampaignRepository
) : ViewModel() {

    private val _loading = MutableLiveData(true)
    val loading: LiveData<Boolean> = _loading

    private val _showListOfCampaign = MutableLiveData<List<Campaign>>()
    val showListOfCampaign: LiveData<List<Campaign>> = _showListOfCampaign

    init {
        viewModelScope.launch {
            // The repository read runs on the IO dispatcher. The assignment after withContext runs
            // back on the main thread, where setting value is allowed.
            _showListOfCampaign.value = withContext(Dispatchers.IO) { campaignRepository.getCampaigns() }
            // Cleared only after the list is set, so an observer that hides the spinner already
            // has the list.
            _loading.value = false
        }
    }
}
