/*
 * Holds a kotlinx-serialized reply with a success flag and the remaining gift count, read from the
 * gifts_left key.
 */
package com.bravevan.networkcore.remote.response.cale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GiftCountResponse(
    val success: Boolean,
    @SerialName("gifts_left") val giftsLeft: Int
)
