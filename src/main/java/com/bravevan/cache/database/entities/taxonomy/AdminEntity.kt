/*
 * Serializable holder of optional strings and an alias id list, each defaulting to null when
 * absent.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

/**
 * A plain class rather than a data class, so it gets no generated equals or copy.
 */
@Serializable
class AdminEntity(
    val defaultContent: String? = null,
    val aliasIds: List<String>? = null,
    val trackingNode: String? = null,
    val commercialNode: String? = null,
    val urlPath: String? = null,
)
