/*
 * Decodes JSON whose required stories key holds RemoteStory entries.
 */
package com.bravevan.networkcore.remote.response.interest

import kotlinx.serialization.Serializable

@Serializable
data class RemoteStoriesResponse(
    val stories: List<RemoteStory>
)
