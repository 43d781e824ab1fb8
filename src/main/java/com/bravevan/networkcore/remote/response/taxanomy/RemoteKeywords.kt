package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.Serializable

/**
 * Missing keys keep the defaults shown, so an absent frequency or score reads 0; an explicit null
 * frequency stays null.
 */
@Serializable
data class RemoteKeywords(
    val keyword: String? = null,
    val frequency: Int? = 0,
    val tag: String? = null,
    val score: Double = 0.0,
)
