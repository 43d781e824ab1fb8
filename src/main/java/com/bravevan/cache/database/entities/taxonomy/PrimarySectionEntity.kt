/*
 * Serializable holder for an optional section name, null when the name is absent.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
data class PrimarySectionEntity(
    val name: String? = null
)
