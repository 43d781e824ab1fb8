/*
 * Serializable topic label with a score; id, label and score may all be null.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
data class ContentTopicEntity(val id:String?,
    val label:String?,
    val score:Double?
)
