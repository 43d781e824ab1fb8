package com.bravevan.myapplication.ui.debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.data.restructure.repository.NotificationRepository
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.firebase.campaign.CampaignRepository
import com.bravevan.cache.database.entities.campaign.CampaignType
import com.bravevan.myapplication.ui.debug.debugList.DebugGoTo
import com.bravevan.myapplication.ui.debug.debugList.DebugGoToAffiliateList
import com.bravevan.myapplication.ui.debug.debugList.DebugGoToCampaign
import com.bravevan.myapplication.ui.debug.debugList.DebugInfo
import com.bravevan.myapplication.ui.debug.debugList.DebugItem
import com.bravevan.myapplication.ui.debug.debugList.DebugPreview
import com.bravevan.myapplication.ui.debug.debugList.DebugRemoteConfig
import com.bravevan.myapplication.ui.debug.debugList.DebugScreen
import com.bravevan.myapplication.ui.debug.debugList.DebugTrial
import com.bravevan.myapplication.ui.debug.debugList.TrialTool
import com.bravevan.myapplication.utils.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The developer screen: the user's analytics ids, opening a story by its link, the stored trial and its tools,
 * and the other debug screens. Each trial change is stored and then [reloadItems] asks the list to show it.
 */
@HiltViewModel
class DebugViewModel @Inject constructor(
    private val prefs: Prefs,
    private val campaignRepository: CampaignRepository
) : ViewModel() {

    private val _debugList = MutableLiveData<List<DebugItem>>()
    val debugList: LiveData<List<DebugItem>> = _debugList

    /** The story id of the link to preview. */
    val openArticle = SingleLiveEvent<String>()
    val idNull = SingleLiveEvent<Unit>()
    val cantFindArcId = SingleLiveEvent<Unit>()
    val reloadItems = SingleLiveEvent<Unit>()

    fun loadDebugItems(segments: String, muid: String, profileId: Map<String, String>) {
        _debugList.value = listOf(DebugInfo("Segments", segments), DebugInfo("MUID", muid)) +
            profileId.map { (name, id) -> DebugInfo(name, id) } +
            listOf(
                DebugPreview("Preview an article by its link"),
                DebugRemoteConfig("Remote config (tap to fetch)"),
                DebugTrial("Trial", TrialTool.SHOW),
                DebugTrial("Show the trial counter", TrialTool.COUNTER),
                DebugTrial("Show the trial offer", TrialTool.CALL),
                DebugTrial("Trial started a day earlier", TrialTool.UPDATE_START),
                DebugTrial("Trial active", TrialTool.ACTIVE),
                DebugTrial("Delete the trial", TrialTool.DELETE),
                DebugGoToCampaign,
                DebugGoToAffiliateList,
                DebugGoTo("Interests", DebugScreen.INTERESTS),
                DebugGoTo("Custom alerts config", DebugScreen.CUSTOM_ALERT),
                DebugGoTo("Store products", DebugScreen.SUBSCRIPTIONS)
            )
    }

    /** The story of an article link ([NotificationRepository]'s rule): opened, or why not. */
    fun extractArchId(url: String?) {
        if (url.isNullOrBlank()) {
            idNull.value = Unit
            return
        }
        viewModelScope.launch {
            NotificationRepository().fetchArticleNotificationId(url.trim()) { id ->
                if (id == null) cantFindArcId.value = Unit else openArticle.value = id
            }
        }
    }

    /** A day of the stored trial passes: it started one day earlier. */
    fun updateTrialDate() {
        if (prefs.trialCampaignId != null) prefs.trialStartDate -= DAY
        reloadItems.value = Unit
    }

    /** Active: the first trial campaign starts now (unless one runs); not active: the trial ends. */
    fun updateActiveTrialStatus(active: Boolean) {
        if (!active) {
            prefs.trialCampaignId = null
        } else if (prefs.trialCampaignId == null) {
            campaignRepository.getCampaigns().firstOrNull { it.type == CampaignType.FreeTrialAccess.name }?.let {
                prefs.trialCampaignId = it.id
                prefs.trialStartDate = System.currentTimeMillis()
            }
        }
        reloadItems.value = Unit
    }

    fun deleteTrial() {
        prefs.trialCampaignId = null
        prefs.trialStartDate = 0L
        reloadItems.value = Unit
    }

    private companion object {
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
