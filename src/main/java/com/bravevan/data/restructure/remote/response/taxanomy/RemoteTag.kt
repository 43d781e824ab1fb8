/*
 * Holds three optional tag strings, and the description property is read from the JSON key "tags".
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json

data class RemoteTag(
    @Json(name = "tags") val description: String? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "text") val text: String? = null
)
