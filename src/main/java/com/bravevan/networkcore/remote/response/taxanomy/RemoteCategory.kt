/*
 * Category response model whose nullable fields have no defaults, so under default Json settings
 * every key must be present.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteCategory(
    @SerialName("_id")
    val id: String?,
    val name: String?,
    val classifier: String?,
    val score: Double?,
)
