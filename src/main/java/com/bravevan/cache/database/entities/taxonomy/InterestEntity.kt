/*
 * Holds one serializable interest, typed as topic or location, with a nullable score.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
data class InterestEntity(
    val id: String,
    val name: String,
    val type: InterestType,
    val score: Double?
)
