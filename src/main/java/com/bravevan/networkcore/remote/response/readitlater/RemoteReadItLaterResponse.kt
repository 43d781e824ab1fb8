/*
 * Serializable response pairing an optional action string with a list of story items.
 */
package com.bravevan.networkcore.remote.response.readitlater

import com.bravevan.networkcore.remote.response.stories.RemoteStoryItem
import kotlinx.serialization.Serializable

@Serializable
data class RemoteReadItLaterResponse(
    val action: String?,
    val stories: List<RemoteStoryItem>,
)
