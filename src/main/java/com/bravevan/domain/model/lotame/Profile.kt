/*
 * Serializable profile holding audiences, read from the JSON key "Audiences", plus required string
 * fields pid and tpid.
 */
package com.bravevan.domain.model.lotame

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Profile(
    @SerialName("Audiences")
    val audiences: Audiences,
    val pid: String,
    val tpid: String
)
