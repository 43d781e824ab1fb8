/*
 * Holds one promotion entry from the consumer-revenue configuration JSON, where each of the nine
 * fields is an optional string that defaults to null. The JSON key "id" is read into nameId.
 */
package com.bravevan.data.restructure.remote.response.configuration.consumerrevenue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every constructor parameter has a null default, so a key missing from the JSON and a key
 * explicitly set to null give the same object.
 */
@JsonClass(generateAdapter = true)
data class RemotePromotions(
    @Json(name = "button1_text")
    val button1Text: String? = null,
    @Json(name = "button1_action")
    val button1Action: String? = null,
    @Json(name = "button_text")
    val buttonText: String? = null,
    @Json(name = "button_action")
    val buttonAction: String? = null,
    @Json(name = "header_text1")
    val headerText1: String? = null,
    @Json(name = "header_text")
    val headerText: String? = null,
    @Json(name = "body_text")
    val bodyText: String? = null,
    @Json(name = "body_text1")
    val bodyText1: String? = null,
    @Json(name = "id")
    val nameId: String? = null,
)
