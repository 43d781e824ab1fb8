/*
 * Serializable keyword record where every field has a default and only score is non-null.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
class KeywordsEntity(
    val keyword: String? = null,
    val frequency: Int? = 0,
    val tag: String? = null,
    val score: Double = 0.0
)
