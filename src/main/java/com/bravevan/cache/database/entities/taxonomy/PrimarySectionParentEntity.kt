/*
 * Serializable plain class, not a data class, so equality is by reference.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
class PrimarySectionParentEntity(
    val parentDefault: String? = null
)
