/*
 * Holds a gift reply with a success flag and the remaining count from gifts_left; id, the
 * expires_on string and reason accept JSON null.
 */
package com.bravevan.networkcore.remote.response.cale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GiftResponse(
    val success: Boolean,
    val id: String?,
    @SerialName("gifts_left") val giftsLeft: Int,
    @SerialName("expires_on") val expiresOn: String?,
    val reason: String?
)
