/*
 * Carries nullable site metadata and headline text for serialization.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

/**
 * Defaults let serialized input omit any field.
 */
@Serializable
class SiteClassEntity(
    val siteDescription: String? = null,
    val siteKeywords: String? = null,
    val siteTitle: String? = null,
    val headline: String? = null,
    val siteSection:String? = null
)
