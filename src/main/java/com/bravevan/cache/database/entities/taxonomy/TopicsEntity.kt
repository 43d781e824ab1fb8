/*
 * Serializable topic record; every field has a default, so absent keys decode as null or a 0.0
 * score.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
class TopicsEntity(
    val id: String? = null,
    val uid: String? = null,
    val name: String? = null,
    val score: Double = 0.0
)
