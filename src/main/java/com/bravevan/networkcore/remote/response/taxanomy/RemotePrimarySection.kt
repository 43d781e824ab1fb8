/*
 * Holds a section name decoded from JSON; a missing "name" key leaves it null.
 */
package com.bravevan.networkcore.remote.response.taxanomy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemotePrimarySection(
    @SerialName("name") val name: String? = null
)
