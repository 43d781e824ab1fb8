/*
 * A serializable wrapper that expects JSON shaped as results holding a boolean response.
 */
package com.bravevan.networkcore.remote.response.cale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse(
    val results: Results
) {
    @SerialName("results")
    @Serializable
    data class Results(
        @SerialName("response")
        val response: Boolean
    )
}
