/*
 * Serializable access record; the JSON key "access_id" maps to accessId.
 */
package com.bravevan.piano.domain.piano

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields decode as a null id and granted false.
 */
@Serializable
data class RemoteUserAccess(
    @SerialName("access_id")
    val accessId: String? = null,
    val granted: Boolean = false
)
