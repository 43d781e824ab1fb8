/*
 * Serializable envelope with a required data list of RemoteStoryItem entries.
 */
package com.bravevan.networkcore.remote.response.stories

import kotlinx.serialization.Serializable

@Serializable
class ResultItem(
    val data: List<RemoteStoryItem>
)
