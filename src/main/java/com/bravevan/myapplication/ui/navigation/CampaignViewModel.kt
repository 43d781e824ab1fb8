package com.bravevan.myapplication.ui.navigation

import android.app.Activity
import android.webkit.URLUtil
import androidx.lifecycle.ViewModel
import com.bravevan.domain.analytics.Analytics
import com.bravevan.cache.database.entities.campaign.CampaignType
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.domain.firebase.user.UserService
import com.bravevan.domain.model.firebase.Campaign
import com.bravevan.domain.model.firebase.SurveyData
import com.bravevan.firebase.campaign.CampaignRepository
import com.bravevan.firebase.campaign.model.campaigns.Prerequisite
import com.bravevan.myapplication.ui.base.BaseActivity
import com.bravevan.myapplication.ui.campaign.trial.trialDaysLeft
import com.bravevan.myapplication.utils.SingleLiveEvent
import com.google.firebase.inappmessaging.model.InAppMessage
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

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
    private val prefs: Prefs,
    private val analytics: Analytics
) : ViewModel() {

    private var started = false

    /** The notification opt-in campaign the notification sheet shows. */
    var notificationCampaign: Campaign? = null
        private set

    /** The survey campaign the survey sheets show. */
    var surveyCampaign: Campaign? = null
        private set

    /** The Firebase in-app message the message dialogs show (InAppMessageDisplay sets it). */
    var inAppMessage: InAppMessage? = null

    /** What the sheets and messages ask of the host activity; BaseActivity runs each once. */
    val hostAction = SingleLiveEvent<(BaseActivity) -> Unit>()

    fun setNotificationCampaign(campaign: Campaign) {
        notificationCampaign = campaign
    }

    /** Shows the intro of a survey campaign. */
    fun startIntroSurvey(campaign: Campaign) {
        surveyCampaign = campaign
        hostAction.value = { it.showIntroSurvey() }
    }

    /** Loads the survey of the intro's campaign and shows its questions (posted: the intro is closed first). */
    fun startSurvey(surveyData: SurveyData) {
        hostAction.postValue { activity ->
            activity.surveyViewModel.start(surveyData)
            activity.showSurveyDialog()
        }
    }

    /**
     * A message's action: a web link opens, anything else names a stored campaign (its id), which is shown as
     * at start (an unknown one opens nothing). Posted, so the message's dialog is closed first.
     */
    fun getCampaign(action: String) {
        hostAction.postValue { activity ->
            if (URLUtil.isValidUrl(action)) {
                activity.openWebArticle(action)
            } else {
                val campaign = campaignRepository.getCampaign(action)
                if (campaign == null) Timber.tag(TAG).w("no campaign %s", action) else show(activity, campaign)
            }
        }
    }

    fun viewedCampaignAnalytics(activity: Activity, campaignName: String) =
        analytics.campaignViewed(activity, campaignName, "1", 1, Date(), null)

    fun dismissCampaignAnalytics(activity: Activity, campaignName: String) =
        analytics.campaignDismissed(activity, campaignName, "1", true, 1, Date())

    fun ctaTappedCampaignAnalytics(activity: Activity, campaignName: String) =
        analytics.campaignCtaTapped(activity, campaignName, "1", 1, Date())

    fun start(activity: BaseActivity) {
        if (started) return
        started = true
        val trial = prefs.trialCampaignId?.let { campaignRepository.getCampaign(it) }
        if (trial != null && trialDaysLeft(trial, prefs.trialStartDate, System.currentTimeMillis()) > 0) {
            return activity.openTrialCounter()
        }
        for (campaign in campaignRepository.getCampaigns()) {
            if (!prerequisitesHold(campaign)) continue
            if (show(activity, campaign)) return
        }
    }

    /** Shows [campaign]; false for a kind this version doesn't show (or a trial already taken). */
    private fun show(activity: BaseActivity, campaign: Campaign): Boolean {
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
                if (campaign.id == prefs.trialCampaignId) return false
                activity.openTrial(campaign.id, null)
            }
            CampaignType.Subscription.name -> activity.openSubscription()
            // A kind this version doesn't know: the next campaign is tried
            else -> return false
        }
        return true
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

    private companion object {
        const val TAG = "CampaignViewModel"
    }
}
