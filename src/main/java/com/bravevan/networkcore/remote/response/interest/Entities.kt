/*
 * Serializable holder whose location field maps string keys to string values.
 */
package com.bravevan.networkcore.remote.response.interest

import kotlinx.serialization.Serializable

@Serializable
data class Entities(
    val location: Map<String, String>,
)
