/*
 * Wraps a single optional FluffyOriginalEntity, which is null when none is given.
 */
package com.bravevan.data.restructure.entities.taxonomy

class PrimarySectionAdditionalPropertiesEntity(
    val originalRemote: FluffyOriginalEntity? = null,
)
