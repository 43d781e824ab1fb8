/*
 * Serializable token whose payload is a flat map of string keys to string values.
 */
package com.bravevan.piano.domain.piano.cale

import kotlinx.serialization.Serializable

@Serializable
data class RemotePianoToken(
    val data: Map<String, String>
)
