/*
 * Wraps the JSON "original" object as a RemoteFluffyOriginal; when that key is absent, the
 * property decodes to null.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemotePrimarySectionAdditionalProperties(
    @SerialName("original") val originalRemote: RemoteFluffyOriginal? = null
)
