package com.bravevan.myapplication.ui.navigation

import androidx.lifecycle.ViewModel
import com.bravevan.cache.database.entities.campaign.CampaignType
import com.bravevan.domain.model.firebase.Campaign
import com.bravevan.firebase.campaign.CampaignRepository
import com.bravevan.myapplication.ui.base.BaseActivity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The remote campaigns of the activity (shared with its sheets through activityViewModels): once
 * the configuration is up to date, [start] shows the first stored campaign of a kind the app can
 * show; it shows one campaign per activity, so a later configuration update shows none again.
 */
@HiltViewModel
class CampaignViewModel @Inject constructor(
    private val campaignRepository: CampaignRepository
) : ViewModel() {

    private var started = false

    /** The notification opt-in campaign the notification sheet shows. */
    var notificationCampaign: Campaign? = null
        private set

    /** The survey campaign the survey sheets show. */
    var surveyCampaign: Campaign? = null
        private set

    fun start(activity: BaseActivity) {
        if (started) return
        started = true
        for (campaign in campaignRepository.getCampaigns()) {
            when (campaign.type) {
                CampaignType.Dialog4.name -> {
                    notificationCampaign = campaign
                    activity.openNotification()
                }
                CampaignType.Survey.name -> {
                    surveyCampaign = campaign
                    activity.showIntroSurvey()
                }
                CampaignType.FreeTrialAccess.name -> activity.openTrial(campaign.id, null)
                CampaignType.Subscription.name -> activity.openSubscription()
                // A kind this version doesn't know: the next campaign is tried
                else -> continue
            }
            return
        }
    }
}
