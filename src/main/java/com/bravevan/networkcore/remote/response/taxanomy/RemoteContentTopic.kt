/*
 * Topic decoded by kotlinx.serialization; the JSON key "_id" fills id, and each field accepts a
 * JSON null.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteContentTopic(
    @SerialName("_id") val id: String?,
    val label: String?,
    val score: Double?
)
