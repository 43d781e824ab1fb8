/*
 * Entity decoded by kotlinx.serialization; the JSON keys "_id" and "custom_id" fill id and
 * customId, and each field accepts a JSON null.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteEntity(
    @SerialName("_id") val id: String?,
    @SerialName("custom_id") val customId: String?,
    val label: String?,
    val type: String?,
    val score: Double?,
)
