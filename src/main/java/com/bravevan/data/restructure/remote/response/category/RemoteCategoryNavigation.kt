package com.bravevan.data.restructure.remote.response.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "nav_display" comes as text ("true" or "1" means shown); StringToBooleanAdapter reads it.
 */
@JsonClass(generateAdapter = true)
data class RemoteCategoryNavigation(
    @Json(name = "nav_display") val enabled: Boolean?,
)
