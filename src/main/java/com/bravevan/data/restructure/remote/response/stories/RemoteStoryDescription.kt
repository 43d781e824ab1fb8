/*
 * Holds a story's description, a required text under key "basic".
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteStoryDescription(
  @Json(name = "basic")
  val basic: String
)
