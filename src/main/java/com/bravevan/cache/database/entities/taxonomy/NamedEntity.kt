/*
 * Serializable record of an id, name and type, all nullable, with score defaulting to 0.0.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
class NamedEntity(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val score: Double = 0.0
)
