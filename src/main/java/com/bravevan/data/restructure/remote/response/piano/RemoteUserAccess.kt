/*
 * Holds an access id and a granted flag, both optional in JSON, with defaults of null and false.
 */
package com.bravevan.data.restructure.remote.response.piano

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RemoteUserAccess(
  @Json(name = "access_id")
  val accessId: String? = null,
  @Json(name = "granted")
  val granted: Boolean = false,
)
