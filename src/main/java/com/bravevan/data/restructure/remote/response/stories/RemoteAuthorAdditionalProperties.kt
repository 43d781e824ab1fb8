package com.bravevan.data.restructure.remote.response.stories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The author's "additional_properties"; only "original" is read.
 */
@JsonClass(generateAdapter = true)
data class RemoteAuthorAdditionalProperties(
    @Json(name = "original") val original: RemoteAuthorOriginal?,
)
