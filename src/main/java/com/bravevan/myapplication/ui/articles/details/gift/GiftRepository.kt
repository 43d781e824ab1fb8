package com.bravevan.myapplication.ui.articles.details.gift

import com.auth0.android.authentication.storage.CredentialsManager
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.repository.idToken
import com.bravevan.networkcore.remote.response.cale.GiftCountResponse
import com.bravevan.networkcore.remote.response.cale.GiftResponse
import com.bravevan.networkcore.remote.response.cale.RedeemGiftResponse
import com.bravevan.networkcore.remote.response.cale.request.GiftCountRequest
import com.bravevan.networkcore.remote.response.cale.request.GiftRequest
import com.bravevan.networkcore.remote.response.cale.request.RedeemGiftRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.KoinContextHandler

/**
 * The gift calls of the "cale" API (gift count, create a gift link, redeem a gift) for this market. They go
 * through the content client, whose BaseUrlInterceptor sends them to the content server. The count and a new gift
 * are the signed-in user's (their Auth0 id token goes with them); anyone redeems a gift. Made for each user, with the
 * market served then.
 */
class GiftRepository @Inject constructor(
    private val affiliateInfo: AffiliateInfo,
    private val credentialsManager: CredentialsManager,
) {

    private val client: OkHttpClient get() = KoinContextHandler.get().get()
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun giftCount(): GiftCountResponse =
        post("gift/count", json.encodeToString(GiftCountRequest.serializer(), GiftCountRequest(affiliateInfo.affiliateName, credentialsManager.idToken())))
            .let { json.decodeFromString(GiftCountResponse.serializer(), it) }

    suspend fun createGift(articleUrl: String?): GiftResponse =
        post("gift", json.encodeToString(GiftRequest.serializer(), GiftRequest(affiliateInfo.affiliateName, credentialsManager.idToken(), articleUrl)))
            .let { json.decodeFromString(GiftResponse.serializer(), it) }

    suspend fun redeemGift(articleUrl: String, giftId: String): RedeemGiftResponse =
        post("gift/redeem", json.encodeToString(RedeemGiftRequest.serializer(), RedeemGiftRequest(articleUrl, giftId, affiliateInfo.affiliateName)))
            .let { json.decodeFromString(RedeemGiftResponse.serializer(), it) }

    private suspend fun post(path: String, body: String): String = withContext(Dispatchers.IO) {
        val request = Request.Builder().url("$CALE_URL$path")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw IllegalStateException("gift call $path: ${response.code} $text")
            text
        }
    }

    private companion object {
        const val CALE_URL = "https://cale.example/api/"
    }
}
