package com.bravevan.domain.model.lotame

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The audiences Lotame's audience extraction returns for a profile, under the key "Audience"; a
 * profile in no audience may have the key missing.
 */
@Serializable
data class Audiences(
    @SerialName("Audience")
    val audience: List<Audience> = emptyList()
)

/**
 * One Lotame audience: its id and its abbreviation (the value passed on to ad requests).
 */
@Serializable
data class Audience(
    val id: String? = null,
    val abbr: String? = null
)
