/*
 * Holds a story's credits: a nullable list of authors read from the by key.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteStoryItemCredits(
    @Json(name = "by")
    val by: List<RemoteStoryItemBy>?
)
