/*
 * Groups story items into the news, sports and life_and_culture lists of one JSON object, and each
 * list is declared non-null.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAutoWrapper (
 @Json(name = "news") val news: List<RemoteStoryItem>,
 @Json(name = "sports") val sports: List<RemoteStoryItem>,
 @Json(name = "life_and_culture") val lifeAndCulture: List<RemoteStoryItem>
)
