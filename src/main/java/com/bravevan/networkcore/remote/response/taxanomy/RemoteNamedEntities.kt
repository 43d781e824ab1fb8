package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON "_id" maps to id. Missing keys keep the defaults shown, so score is 0.0.
 */
@Serializable
data class RemoteNamedEntities(
    @SerialName("_id")
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val score: Double = 0.0,
)
