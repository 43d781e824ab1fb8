/*
 * Holds a tag's description, slug and text as nullable strings.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
data class TagsEntity(
    val description: String?,
    val slug: String?,
    val text: String?
)
