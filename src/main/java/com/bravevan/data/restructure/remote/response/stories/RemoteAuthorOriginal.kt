package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The author's original record; byline is the name shown on the story.
 */
@JsonClass(generateAdapter = true)
data class RemoteAuthorOriginal(
    @Json(name = "byline") val byline: String?,
)
