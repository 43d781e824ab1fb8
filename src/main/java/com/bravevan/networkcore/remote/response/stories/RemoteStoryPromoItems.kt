/*
 * Serializable wrapper whose required basic field carries one RemoteStoryPromoBasic; a missing
 * basic fails decoding.
 */
package com.bravevan.networkcore.remote.response.stories

import kotlinx.serialization.Serializable

@Serializable
data class RemoteStoryPromoItems(
    val basic: RemoteStoryPromoBasic
)
