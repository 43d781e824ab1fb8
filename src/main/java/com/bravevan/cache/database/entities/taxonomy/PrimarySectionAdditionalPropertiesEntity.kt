/*
 * Serializable wrapper for one optional FluffyOriginalEntity, null when omitted.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
class PrimarySectionAdditionalPropertiesEntity(
    val originalRemote: FluffyOriginalEntity? = null,
)
