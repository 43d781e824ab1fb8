/*
 * Serializable holder of an optional title and url; both default to null, so input missing either
 * key still decodes.
 */
package com.bravevan.cache.database.entities.campaign

import kotlinx.serialization.Serializable

@Serializable
data class PrimaryButtonEntity(
    val title: String? = null,
    val url: String? = null
)
