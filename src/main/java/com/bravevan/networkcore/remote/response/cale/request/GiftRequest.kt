/*
 * Serializable request body pairing a market with a token, which is encoded under the JSON key
 * id_token, plus a nullable url.
 */
package com.bravevan.networkcore.remote.response.cale.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GiftRequest(
    val market: String,
    @SerialName("id_token")
    val token: String,
    val url: String?
)
