/*
 * Serializable holder for two nullable lists of nullable strings, each defaulting to null when
 * absent.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
class AncestorsEntity(
    val default: List<String?>? = null,
    val ellipsis: List<String?>? = null
)
