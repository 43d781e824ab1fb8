package com.bravevan.domain.repository

import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.model.interest.ManageKeywordAction
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.model.StoryHeadline
import com.bravevan.networkcore.remote.cale.CaleRemoteDataSource
import com.bravevan.networkcore.remote.response.cale.request.ListKeywordRequest
import com.bravevan.networkcore.remote.response.cale.request.ManageDeliveryRequest
import com.bravevan.networkcore.remote.response.cale.request.ManageKeywordRequest
import com.bravevan.networkcore.remote.response.cale.request.ManageTopicRequest
import com.bravevan.networkcore.remote.response.cale.request.StoriesRequest
import com.bravevan.networkcore.remote.response.interest.RemoteCustomAlertsKeywordResponse
import com.bravevan.networkcore.remote.response.interest.RemoteCustomAlertsManageDeliveryResponse
import com.bravevan.networkcore.remote.response.interest.RemoteStory
import com.bravevan.networkcore.remote.response.stories.RemoteStoryItem
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The signed-in user's custom alerts (the topics and locations they follow, how alerts reach them, their
 * alert stories) and read-it-later list, kept by the content API for the affiliate's site. Each call sends
 * the user's Auth0 id token; with no signed-in user it fails.
 */
class InterestRepository @Inject constructor(
    private val remote: CaleRemoteDataSource,
    private val credentialsManager: CredentialsManager,
    private val affiliateInfo: AffiliateInfo,
) {

    private val site get() = affiliateInfo.affiliateName

    fun keywords(): Flow<RemoteCustomAlertsKeywordResponse> = flow {
        emit(remote.keywords(ListKeywordRequest(site, token())))
    }

    /** Follows ([ManageKeywordAction.SELECT]) or drops the topic or location [resultId] named [keyword]; emits the lists after it. */
    @Suppress("UNUSED_PARAMETER")
    fun manageKeyword(action: ManageKeywordAction, keyword: String, resultId: String): Flow<RemoteCustomAlertsKeywordResponse> = flow {
        emit(remote.manageKeyword(action.name.lowercase(), ManageKeywordRequest(site, token(), resultId)))
    }

    /** [action]: add_email / remove_email. */
    fun manageDelivery(action: String): Flow<RemoteCustomAlertsManageDeliveryResponse> = flow {
        emit(remote.manageDelivery(ManageDeliveryRequest(site, token(), action)))
    }

    /** [action]: exclude / include the alerts of [topicGroup]. */
    fun manageTopic(action: String, topicGroup: String): Flow<RemoteCustomAlertsManageDeliveryResponse> = flow {
        emit(remote.manageTopic(ManageTopicRequest(site, token(), action, topicGroup)))
    }

    /** The stories of the followed topics and locations, as feed rows. */
    fun alertStories(): Flow<List<StoryItem>> = flow {
        emit(remote.alertStories(StoriesRequest(site, token())).stories.map { it.toStoryItem() })
    }

    /** The stories the user saved to read later, as feed rows. */
    fun readItLater(): Flow<List<StoryItem>> = flow {
        emit(remote.readItLater(StoriesRequest(site, token())).stories.map { it.toStoryItem() })
    }

    private suspend fun token(): String = credentialsManager.idToken()

    private fun RemoteStory.toStoryItem() = StoryItem(
        id = id,
        headline = headline,
        headlines = StoryHeadline(basic = headline),
        byLine = byline,
        displayDate = pubdate,
        image = thumbUrlMedium,
        categoryId = section,
        tags = tags,
    )

    private fun RemoteStoryItem.toStoryItem() = StoryItem(
        id = _id ?: id.orEmpty(),
        headline = headlines?.basic,
        headlines = headlines,
        description = description,
        summary = description?.basic,
        displayDate = displayDate,
        image = promoItems?.basic?.url,
        websiteUrl = websiteUrl,
        isPremium = isPremium,
        tags = tags,
    )
}

/** The signed-in user's Auth0 id token, which the content API's signed-in calls send; fails with no signed-in user. */
suspend fun CredentialsManager.idToken(): String = suspendCancellableCoroutine { continuation ->
    getCredentials(object : Callback<Credentials, CredentialsManagerException> {
        override fun onSuccess(result: Credentials) = continuation.resume(result.idToken)
        override fun onFailure(error: CredentialsManagerException) = continuation.resumeWithException(error)
    })
}
