/*
 * Decodes two optional string lists, default and ellipsis, whose elements may also be JSON null.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RemoteAncestors(
    @SerialName("default")
    val default: List<String?>? = null,
    @SerialName("ellipsis")
    val ellipsis: List<String?>? = null
)
