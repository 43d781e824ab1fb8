/*
 * Models one offer entry read through Moshi, with separate iOS and Android purchase IDs and body
 * text next to shared header and offer text fields.
 */
package com.bravevan.data.restructure.remote.response.configuration.consumerrevenue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteOffer(
    @Json(name = "offer_text2") val offerText2: String? = null,
    @Json(name = "iap_id_ios") val iapIdIos: String? = null,
    @Json(name = "offer_type") val offerType: String? = null,
    @Json(name = "body_text_ios") val bodyTextIos: String? = null,
    @Json(name = "body_text_android") val bodyTextAndroid: String? = null,
    @Json(name = "offer_text") val offerText: String? = null,
    @Json(name = "header_text1") val headerText1: String? = null,
    @Json(name = "offer_text1") val offerText1: String? = null,
    @Json(name = "header_text") val headerText: String? = null,
    @Json(name = "iap_id_android") val iapIdAndroid: String? = null,
    @Json(name = "iap_period") val iapPeriod: String? = null,
    @Json(name = "term_id_android") val termIdAndroid: String? = null,
    @Json(name = "promo_id") val promoId: String? = null,
    @Json(name = "id") val offerId: String? = null
)
