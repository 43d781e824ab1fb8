/*
 * Serializable data class whose articleUrl and giftUUID are written under the keys "url" and "id";
 * market keeps its property name.
 */
package com.bravevan.networkcore.remote.response.cale.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RedeemGiftRequest(
    @SerialName("url")
    val articleUrl: String,
    @SerialName("id")
    val giftUUID: String,
    val market: String
)
