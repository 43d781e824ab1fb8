/*
 * Serializable nullable strings; keys missing from the JSON leave their fields null.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.Serializable

@Serializable
class RemoteOriginalParent(
    val default: String? = null,
    val ellipsis: String? = null
)
