/*
 * Holds the optional texts of a single promo read from JSON. Moshi maps each field to a snake_case
 * key, and every field defaults to null when its key is absent.
 */
package com.bravevan.data.restructure.remote.response.configuration.consumerrevenue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSinglePromo(

    @Json(name = "button1_text")
    val button1Text: String? = null,

    @Json(name = "button_text")
    val buttonText: String? = null,

    @Json(name = "header_text")
    val headerText: String? = null,

    @Json(name = "body_text")
    val bodyText: String? = null,

    @Json(name = "body_text1")
    val bodyText1: String? = null

)
