package com.bravevan.myapplication.ui.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.model.analytics.PageType
import com.bravevan.firebase.campaign.CampaignRepository
import com.bravevan.myapplication.R
import timber.log.Timber

/**
 * Every screen change of the current app: it navigates the NavController of the activity's
 * nav_host_fragment to a destination id of the graph, with the destination's arguments as a bundle
 * under their Safe-Args names. Sheets and dialogs are destinations too.
 *
 * A destination whose fragment is not in the graph yet is not navigated to (logged instead).
 */
class Navigator(
    private val activity: NavActivity,
    private val navViewModel: NavViewModel,
    private val campaignRepository: CampaignRepository,
    private val affiliateInfo: AffiliateInfo
) {

    private val navController: NavController
        get() = activity.findNavController(R.id.nav_host_fragment)

    /** The page type of the shown destination, for ads and analytics. */
    val currentPageType: PageType
        get() = when (getCurrentDestinationId()) {
            R.id.storyDetailsFragment -> PageType.APP_ARTICLE
            R.id.feedsFragment -> PageType.APP_INDEX
            else -> PageType.APP_HOME
        }

    /** The graph opens on top stories: Home is the selected drawer entry. */
    fun setUpStartNav() {
        navViewModel.setSelectedCategory(NavViewModel.TOP_STORIES_ID)
        navViewModel.initToolbarLayout()
    }

    fun getCurrentDestinationId(): Int? = navController.currentDestination?.id

    fun goBack() {
        navController.popBackStack()
    }

    /** Leaves the article shown (after a paywall was closed); elsewhere nothing happens. */
    fun closeArticle() {
        if (getCurrentDestinationId() == R.id.storyDetailsFragment) {
            navController.popBackStack()
        }
    }

    /** Back to the start (top stories), the back stack above it cleared. */
    fun goToTopStoriesFragment() {
        navViewModel.setSelectedCategory(NavViewModel.TOP_STORIES_ID)
        if (!navController.popBackStack(R.id.storiesFragment, false)) {
            navigate(R.id.storiesFragment, bundleOf("categoryId" to NavViewModel.TOP_STORIES_ID))
        }
    }

    fun goToFeedFragment(docId: String, parentId: String) {
        navigate(R.id.feedsFragment, bundleOf("categoryId" to docId, "parentId" to parentId))
    }

    fun goToSearchFragment() = navigate(R.id.searchFragment)

    fun goToReadItLaterFragment() = navigate(R.id.readit_later_fragment)

    fun goToCustomAlert() = navigate(R.id.fragment_Interest)

    /** A site-relative url ("/news/...") is opened on the affiliate's site. */
    fun goToWebviewFragment(url: String) {
        val absolute = if (url.startsWith("/")) "https://www.${affiliateInfo.affiliateName}$url" else url
        navigate(R.id.webViewFragment, bundleOf("webviewUrl" to absolute))
    }

    /**
     * Opens the article pager on the articles [ids], at index [position] (the position of
     * the tapped article in [ids]; callers pass the tapped index, or 0). A [giftToken] opens the
     * articles as gifted until it expires. The story page reads [utmMedium]; [sectionUrl] and
     * [setActionbarIcon] need nothing here: the destination listener of NavActivity sets the back
     * icon for every article.
     */
    @Suppress("UNUSED_PARAMETER")
    fun goToArticleDetailsFragment(
        ids: Array<String>,
        position: Int,
        utmMedium: String,
        sectionUrl: String,
        setActionbarIcon: Boolean = false,
        giftToken: String? = null
    ) {
        navigate(
            R.id.storyDetailsFragment,
            bundleOf(
                "ids" to ids,
                "position" to position,
                "gifted" to (giftToken != null),
                "giftedExpiresOn" to giftToken,
                "utmMedium" to utmMedium
            )
        )
    }

    // Paywall, sign-in

    fun showToPromoBottomSheetDialog() = navigateOnce(R.id.promoFragment)

    fun showToSubscribeBottomSheetDialog() = navigateOnce(R.id.subscribeFragment)

    fun showPostSubLoginBottomSheetDialog() = navigateOnce(R.id.postSubscribeLoginFragment)

    fun goToSub(productId: String) = navigate(R.id.subscribeFragment, bundleOf("productId" to productId))

    fun goToRestore() = navigateOnce(R.id.restoreFragment)

    /** [id] says where the sign-in was asked for (analytics). */
    fun goToLoginFragment(id: String) = navigate(R.id.auth0Fragment, bundleOf("ID" to id))

    fun callLogin() = goToLoginFragment("Other")

    /** The "why sign in" prompt for custom alerts. */
    fun showToInterestLoginPromoBottomSheetDialog() =
        navigate(R.id.loginScreenFragment, bundleOf("id" to "ALERTS"))

    // Campaigns and surveys

    fun goToNotificationCampaignSheetDialog() = navigateOnce(R.id.notificationCampaignFragment)

    /** A [campaignId] the stored campaigns don't know opens nothing. */
    fun callTrial(campaignId: String?, offerId: String?) {
        if (campaignId != null && campaignRepository.getCampaign(campaignId) == null) {
            Timber.tag(TAG).w("no campaign %s, trial not shown", campaignId)
            return
        }
        navigate(R.id.trialBottomSheetFragment, bundleOf("campaignId" to campaignId, "offerId" to offerId))
    }

    fun callTrialCounter() = navigateOnce(R.id.trialCounterBottomSheetFragment)

    fun goToIntroSurveyDialog() = navigateOnce(R.id.surveyIntroFragment)

    fun goToSurveyDialog() = navigateOnce(R.id.surveyFragment)

    fun goToOutroSurveyDialog() = navigateOnce(R.id.surveyOutroFragment)

    // Firebase in-app messages

    fun goToCardMessageFragment() = navigateOnce(R.id.cardMessageFragment)

    fun goToModalMessageFragment() = navigateOnce(R.id.modalMessageFragment)

    fun goToBannerMessageFragment() = navigateOnce(R.id.bannerMessageFragment)

    fun goToImageMessageFragment() = navigateOnce(R.id.imageMessageFragment)

    // Custom alerts

    fun goToOpenInterestSettingSheetDialog() = navigateOnce(R.id.interestSettingListFragment)

    fun goToSearchInterest() = navigateOnce(R.id.searchInterestFragment)

    fun goToRecommendationPrompt(interestId: String, interestKeyword: String) = navigate(
        R.id.interestRecommendationFragment,
        bundleOf("interestId" to interestId, "interestKeyword" to interestKeyword)
    )

    fun goToHelpCustomAlertFragment() = navigateOnce(R.id.customAlertFragment)

    // Settings and the debug menu

    fun goToSettingsFragment() = navigate(R.id.settingsFragment)

    fun goToDebugFragment() = navigate(R.id.debugFragment)

    fun goToDebugCampaignList() = navigate(R.id.campaignListFragment)

    fun goToDebugAffiliateList() = navigate(R.id.affiliateFragment)

    fun goToDebugInterestList() = navigate(R.id.debugInterestFragment)

    fun goToDebugCustomAlert() = navigate(R.id.debugCustomFragment)

    fun goToDebugSubscriptionItemList() = navigate(R.id.debugSubscriptionItemListFragment)

    fun goToDebugTaxonomy(storyId: String) = navigate(R.id.taxonomyFragment, bundleOf("storyId" to storyId))

    /** Sheets and dialogs: a second request while the same one is shown opens no copy over it. */
    private fun navigateOnce(destinationId: Int, args: Bundle? = null) {
        if (getCurrentDestinationId() == destinationId) return
        navigate(destinationId, args)
    }

    private fun navigate(destinationId: Int, args: Bundle? = null) {
        val controller = navController
        if (controller.graph.findNode(destinationId) == null) {
            Timber.tag(TAG).w("%s is not in the navigation graph yet", activity.resources.getResourceEntryName(destinationId))
            return
        }
        controller.navigate(destinationId, args)
    }

    private companion object {
        const val TAG = "Navigator"
    }
}
