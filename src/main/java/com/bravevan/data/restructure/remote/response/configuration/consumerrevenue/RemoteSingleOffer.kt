/*
 * Holds a single-offer block from the consumer-revenue configuration, with five optional strings.
 * Its "buttonText" key is camelCase, unlike the snake_case keys around it.
 */
package com.bravevan.data.restructure.remote.response.configuration.consumerrevenue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSingleOffer(
    @Json(name = "body_text1")
    val bodyText1: String? = null,
    @Json(name = "buttonText")
    val buttonText: String? = null,
    @Json(name = "header_text")
    val headerText: String? = null,
    @Json(name = "body_text")
    val bodyText: String? = null,
    @Json(name = "best_offer")
    val bestOffer: String? = null,
)
