/*
 * Serializable record of three optional string fields, each decoding as null when missing.
 */
package com.bravevan.cache.database.entities.taxonomy

import kotlinx.serialization.Serializable

@Serializable
class AuxiliariesEntity(
    val id: String? = null,
    val uid: String? = null,
    val name: String? = null
)
