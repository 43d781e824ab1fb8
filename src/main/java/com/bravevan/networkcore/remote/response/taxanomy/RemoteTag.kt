/*
 * Decodes one tag from JSON; the "tags" key fills description, and any absent key leaves its field
 * null.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteTag(
    @SerialName("tags")
    val description: String? = null,
    @SerialName("slug")
    val slug: String? = null,
    @SerialName("text")
    val text: String? = null
) {
}
