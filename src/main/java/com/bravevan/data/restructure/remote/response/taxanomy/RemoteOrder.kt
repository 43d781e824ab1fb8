package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing key takes 0, but an explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class RemoteOrder(
    @Json(name = "default") val default: Int? = 0,
    @Json(name = "ellipsis") val ellipsis: Int? = 0,
)
