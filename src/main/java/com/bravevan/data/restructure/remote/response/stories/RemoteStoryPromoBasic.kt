/*
 * Holds one nullable url, read and written under the JSON key url.
 */
package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteStoryPromoBasic(
    @Json(name = "url") val url: String?,
)
