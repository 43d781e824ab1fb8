/*
 * Holds the required list of story items found under the JSON name "stories".
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SportStoriesWrapper(
        @Json(name = "stories")
        val stories: List<RemoteStoryItem>
)
