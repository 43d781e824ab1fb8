/*
 * A serializable pair of a boolean response and an access type string that can be null.
 */
package com.bravevan.networkcore.remote.response.cale

import kotlinx.serialization.Serializable

@Serializable
data class AccessDetails(
    val response: Boolean,
    val accessType: String?
)
