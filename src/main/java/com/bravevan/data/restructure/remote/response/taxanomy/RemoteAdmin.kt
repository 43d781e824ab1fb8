/*
 * Holds the five optional fields of an admin object from a JSON response, each mapped by @Json to
 * a snake_case key and defaulting to null when absent.
 */
package com.bravevan.data.restructure.remote.response.taxanomy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RemoteAdmin(

    @Json(name = "default_content")
    val defaultContent: String? = null,

    @Json(name = "alias_ids")
    val aliasIds: List<String>? = null,

    @Json(name = "tracking_node")
    val trackingNode: String? = null,

    @Json(name = "commercial_node")
    val commercialNode: String? = null,

    @Json(name = "url_path")
    val urlPath: String? = null
)
