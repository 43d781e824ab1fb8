package com.bravevan.networkcore.remote.cale

import com.bravevan.networkcore.remote.response.cale.request.ListKeywordRequest
import com.bravevan.networkcore.remote.response.cale.request.ManageDeliveryRequest
import com.bravevan.networkcore.remote.response.cale.request.ManageKeywordRequest
import com.bravevan.networkcore.remote.response.cale.request.ManageTopicRequest
import com.bravevan.networkcore.remote.response.cale.request.StoriesRequest
import com.bravevan.networkcore.remote.response.interest.RemoteCustomAlertsKeywordResponse
import com.bravevan.networkcore.remote.response.interest.RemoteCustomAlertsManageDeliveryResponse
import com.bravevan.networkcore.remote.response.interest.RemoteStoriesResponse
import com.bravevan.networkcore.remote.response.readitlater.RemoteReadItLaterResponse
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The signed-in calls of the content API ("cale": custom alerts and read it later). Each is a POST of its
 * request as JSON ({site, id_token, ...}) under [BASE]; the client's BaseUrlInterceptor sends it to the
 * content server. A status other than 2xx throws an IOException with the server's text.
 */
class CaleRemoteDataSource(private val client: OkHttpClient) {

    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    suspend fun keywords(request: ListKeywordRequest): RemoteCustomAlertsKeywordResponse =
        post("alerts/keywords", json.encodeToString(ListKeywordRequest.serializer(), request))

    /** [action] is a ManageKeywordAction, lower case ("select" follows the keyword, "unselect" drops it). */
    internal suspend fun manageKeyword(action: String, request: ManageKeywordRequest): RemoteCustomAlertsKeywordResponse =
        post("alerts/keywords/$action", json.encodeToString(ManageKeywordRequest.serializer(), request))

    suspend fun manageDelivery(request: ManageDeliveryRequest): RemoteCustomAlertsManageDeliveryResponse =
        post("alerts/delivery", json.encodeToString(ManageDeliveryRequest.serializer(), request))

    internal suspend fun manageTopic(request: ManageTopicRequest): RemoteCustomAlertsManageDeliveryResponse =
        post("alerts/topics", json.encodeToString(ManageTopicRequest.serializer(), request))

    suspend fun alertStories(request: StoriesRequest): RemoteStoriesResponse =
        post("alerts/stories", json.encodeToString(StoriesRequest.serializer(), request))

    suspend fun readItLater(request: StoriesRequest): RemoteReadItLaterResponse =
        post("read-it-later", json.encodeToString(StoriesRequest.serializer(), request))

    private suspend inline fun <reified T> post(path: String, body: String): T = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(BASE + path)
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw IOException("${response.code} $text")
            json.decodeFromString<T>(text)
        }
    }

    private companion object {
        const val BASE = "https://cale.example/api/"
    }
}
