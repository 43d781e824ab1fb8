/*
 * Describes one conversion record read from JSON with snake_case keys; every field has a default,
 * so absent keys decode to null or 0 instead of failing.
 */
package com.bravevan.piano.domain.piano

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteConversion(

    @SerialName("term_conversion_id")
    val termConversionId: String? = null,
    val term: RemoteTerm? = null,
    val type: String? = null,
    val aid: String? = null,
    @SerialName("user_access")
    val userAccess: RemoteUserAccess? = null,
    @SerialName("create_date")
    val createDate: Float = 0f
)
