/*
 * Serializable record of three nullable strings, each defaulting to null when missing from decoded
 * input.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
class NavigationEntity(
    val navTitle: String? = null,
    val navDisplay: String? = null,
    val isThisLinkOrSection: String? = null
)
