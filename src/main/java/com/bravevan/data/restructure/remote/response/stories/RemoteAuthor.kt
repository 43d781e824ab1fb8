/*
 * Describes an author read from JSON: nullable name, "_id" mapped to id, and optional nested
 * additional properties.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAuthor(
  @Json(name ="name") val name: String?,
  @Json(name = "_id") val id: String?,
  @Json(name = "additional_properties") val additional_properties: RemoteAuthorAdditionalProperties?,
)
