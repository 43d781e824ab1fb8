/*
 * Carries one entity's id, custom id, label, type and score as nullable values, serializable with
 * kotlinx.serialization.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

/**
 * No field has a default, so callers must pass every value, even when it is null.
 */
@Serializable
data class EntityEntity(
    val id: String?,
    val customId: String?,
    val label: String?,
    val type: String?,
    val score: Double?,
)
