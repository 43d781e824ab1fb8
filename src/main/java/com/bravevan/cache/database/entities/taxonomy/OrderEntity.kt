/*
 * Serializable holder of two nullable integers that default to zero when omitted.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
class OrderEntity(
    val default: Int? = 0,
    val ellipsis: Int? = 0,
)
