package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The original key is optional; if it is absent, originalRemote stays null.
 */
@JsonClass(generateAdapter = true)
data class RemotePrimarySectionAdditionalProperties (
    @Json(name = "original")
    val originalRemote: RemoteFluffyOriginal? = null
)
