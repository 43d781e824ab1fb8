/*
 * Serializable holder of two nullable strings that stay null when omitted.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
class OriginalParentEntity(
    val default: String? = null,
    val ellipsis: String? = null,
)
