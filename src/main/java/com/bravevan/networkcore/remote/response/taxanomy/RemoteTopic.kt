/*
 * Decodes one topic entry, in which every field may be absent and falls back to its default.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "_id" maps to id, and score defaults to 0.0.
 */
@Serializable
data class RemoteTopic(
        @SerialName("_id")
    val id: String? = null,
    val uid: String? = null,
    val name: String? = null,
    val score: Double = 0.0,
)
