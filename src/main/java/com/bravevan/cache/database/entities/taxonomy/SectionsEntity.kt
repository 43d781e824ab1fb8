/*
 * Holds one taxonomy section as a serializable data class; every field is nullable and defaults to
 * null, so a missing key decodes to null instead of failing.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

/**
 * As a data class, two entities with equal field values compare equal.
 */
@Serializable
data class SectionsEntity(
    val id: String? = null,
    val website: String? = null,
    val type: String? = null,
    val version: String? = null,
    val name: String? = null,
    val sectionDescription: String? = null,
    val path: String? = null,
    val parentID: String? = null,
    val parentRemote: PrimarySectionParentEntity? = null,
    val additionalPropertiesRemote: PrimarySectionAdditionalPropertiesEntity? = null,
    val websiteSectionID: String? = null
)
