package com.bravevan.piano.domain.piano

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Piano term a conversion was made on. Every field has a default, so absent keys decode; an
 * absent create_date reads 0.
 */
@Serializable
data class RemoteTerm(
    @SerialName("term_id")
    val termId: String? = null,
    val aid: String? = null,
    val type: String? = null,
    val name: String? = null,
    val description: String? = null,
    @SerialName("create_date")
    val createDate: Float = 0f
)
