/*
 * Holds the nullable list of authors read from the JSON key by.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCredits(
  @Json(name = "by") val by: List<RemoteAuthor>?,
)
