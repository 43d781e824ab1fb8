package com.bravevan.myapplication.ui.navigation

import androidx.lifecycle.ViewModel
import com.bravevan.cache.database.entities.campaign.CampaignType
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.domain.model.firebase.Campaign
import com.bravevan.firebase.campaign.CampaignRepository
import com.bravevan.firebase.campaign.model.campaigns.Prerequisite
import com.bravevan.myapplication.ui.base.BaseActivity
import com.bravevan.myapplication.ui.campaign.trial.trialDaysLeft
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The remote campaigns of the activity (shared with its sheets through activityViewModels): once
 * the configuration is up to date, [start] shows the first stored campaign of a kind the app can
 * show and whose prerequisites all hold (a trial only until the user took it); it shows one campaign
 * per activity, so a later configuration update shows none again. While a trial the user took has days
 * left, its counter is shown instead.
 */
@HiltViewModel
class CampaignViewModel @Inject constructor(
    private val campaignRepository: CampaignRepository,
    private val userService: UserService,
    private val prefs: Prefs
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
        val trial = prefs.trialCampaignId?.let { campaignRepository.getCampaign(it) }
        if (trial != null && trialDaysLeft(trial, prefs.trialStartDate, System.currentTimeMillis()) > 0) {
            return activity.openTrialCounter()
        }
        for (campaign in campaignRepository.getCampaigns()) {
            if (!prerequisitesHold(campaign)) continue
            when (campaign.type) {
                CampaignType.Dialog4.name -> {
                    notificationCampaign = campaign
                    activity.openNotification()
                }
                CampaignType.Survey.name -> {
                    surveyCampaign = campaign
                    activity.showIntroSurvey()
                }
                CampaignType.FreeTrialAccess.name -> {
                    if (campaign.id == prefs.trialCampaignId) continue
                    activity.openTrial(campaign.id, null)
                }
                CampaignType.Subscription.name -> activity.openSubscription()
                // A kind this version doesn't know: the next campaign is tried
                else -> continue
            }
            return
        }
    }

    private fun prerequisitesHold(campaign: Campaign): Boolean = campaign.prerequisites.orEmpty().all {
        when (Prerequisite.entries.firstOrNull { entry -> entry.name == it } ?: Prerequisite.UNKNOWN) {
            Prerequisite.LOGGED_IN -> userService.isLoggedIn()
            Prerequisite.NOT_LOGGED_IN -> !userService.isLoggedIn()
            Prerequisite.SUBSCRIBED -> userService.isUserSubscribed()
            Prerequisite.NOT_SUBSCRIBED -> !userService.isUserSubscribed()
            Prerequisite.UNKNOWN -> false
        }
    }
}
