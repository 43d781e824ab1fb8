/*
 * Decodes a JSON object with snake_case keys into camelCase Kotlin properties through
 * kotlinx.serialization.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys absent from the payload decode as null instead of
 * failing.
 */
@Serializable
class RemoteAdmin(
    @SerialName("default_content")
    val defaultContent: String? = null,
    @SerialName("alias_ids")
    val aliasIds: List<String>? = null,
    @SerialName("tracking_node")
    val trackingNode: String? = null,
    @SerialName("commercial_node")
    val commercialNode: String? = null,
    @SerialName("url_path")
    val urlPath: String? = null
)
