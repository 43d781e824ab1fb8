/*
 * Holds one embedded item of a story: its markup, kind, link and id, each optional, with the kind
 * decoded into EmbedType.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteStoryEmbed(
  @Json(name = "html")
  val html: String?,
  @Json(name = "type")
  val type: EmbedType?,
  @Json(name = "url")
  val url: String?,
  @Json(name = "_id")
  val id: String?
)
