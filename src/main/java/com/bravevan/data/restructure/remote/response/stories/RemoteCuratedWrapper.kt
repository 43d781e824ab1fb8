/*
 * Holds the four story lists of a curated response: top stories and life and culture are non-null,
 * while news and sports are nullable.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCuratedWrapper(
  @Json(name = "top_stories") val topStories: List<RemoteStoryItem>,
  @Json(name = "news") val news: List<RemoteStoryItem>?,
  @Json(name = "sports") val sports: List<RemoteStoryItem>?,
  @Json(name = "life_and_culture") val lifeAndCulture: List<RemoteStoryItem>,
)
