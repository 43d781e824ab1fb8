/*
 * Holds a decoded JSON reply with a success flag, a gift_created string and optional expires_on
 * and times_used strings; SerialName maps the snake_case keys onto the camelCase properties.
 */
package com.bravevan.networkcore.remote.response.cale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedeemGiftResponse(
    val success: Boolean,
    @SerialName("gift_created")
    val giftCreated: String,
    @SerialName("expires_on")
    val expiresOn: String?,
    @SerialName("times_used")
    val timesUsed: String?,
)
