/*
 * Describes a JSON object with optional "default" and "ellipsis" strings; each stays null when its
 * key is absent.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RemoteOriginalParent (
    @Json(name = "default")
    val default: String? = null,
    @Json(name = "ellipsis")
    val ellipsis: String? = null
)
