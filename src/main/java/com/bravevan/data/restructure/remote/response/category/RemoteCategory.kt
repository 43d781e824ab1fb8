package com.bravevan.data.restructure.remote.response.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A navigation node. It nests through the required "children" key.
 */
@JsonClass(generateAdapter = true)
data class RemoteCategory(
    @Json(name = "_id") val id: String,
    @Json(name = "name") val name: String?,
    @Json(name = "display_name") val displayName: String?,
    @Json(name = "navigation") val navigation: RemoteCategoryNavigation?,
    @Json(name = "children") val subCategories: List<RemoteCategory>,
    @Json(name = "url") val url: String?,
)
