/*
 * Serializable category record with name, classifier and score; every field, id included, may be
 * null.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
data class CategoryEntity(val id:String?,
    val name:String?,
    val classifier: String?,
    val score: Double?)
