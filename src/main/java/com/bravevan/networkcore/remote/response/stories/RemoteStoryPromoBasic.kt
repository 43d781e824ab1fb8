/*
 * Serializable model holding a single nullable url string from a response.
 */
package com.bravevan.networkcore.remote.response.stories

import kotlinx.serialization.Serializable

@Serializable
data class RemoteStoryPromoBasic(
    val url: String?
)
