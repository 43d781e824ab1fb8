/*
 * Describes how one JSON configuration object is read through Moshi into an immutable value: the
 * header, body, offer, button and promo texts and their color strings, then nested offer and promo
 * data. Each @Json name ties a snake_case key to a camelCase property, so renaming a property
 * leaves the wire format unchanged. Every property has a default, so a payload that leaves out any
 * key still parses. Nested lists and objects are read by the adapters of their own types.
 */
package com.bravevan.data.restructure.remote.response.configuration.consumerrevenue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteConsumerRevenue(
    @Json(name = "body_text") val bodyText: String? = null,
    @Json(name = "header_text1") val headerText1: String? = null,
    @Json(name = "offer_text_color") val offerTextColor: String? = null,
    @Json(name = "button1_bg_color") val button1BgColor: String? = null,
    @Json(name = "button1_text_color") val button1TextColor: String? = null,
    @Json(name = "button1_text") val button1Text: String? = null,
    @Json(name = "button_bg_color") val buttonBgColor: String? = null,
    @Json(name = "header_text1_color") val headerText1Color: String? = null,
    @Json(name = "button_text") val buttonText: String? = null,
    @Json(name = "header_text_color") val headerTextColor: String? = null,
    @Json(name = "header_text") val headerText: String? = null,
    @Json(name = "header_bg_color") val headerBgColor: String? = null,
    @Json(name = "body_text_color") val bodyTextColor: String? = null,
    @Json(name = "offer_text1") val offerText1: String? = null,
    @Json(name = "offer_text2") val offerText2: String? = null,
    @Json(name = "offer_text2_color") val offerText2Color: String? = null,
    @Json(name = "offer_text1_color") val offerText1Color: String? = null,
    @Json(name = "offer_text") val offerText: String? = null,
    @Json(name = "button_text_color") val buttonTextColor: String? = null,
    @Json(name = "promo_button1_text") val promoButton1Text: String? = null,
    @Json(name = "promo_header_text1") val promoHeaderText1: String? = null,
    @Json(name = "promo_body_text") val promoBodyText: String? = null,
    @Json(name = "promo_body_text1") val promoBodyText1: String? = null,
    @Json(name = "promo_button_text") val promoButtonText: String? = null,
    @Json(name = "promo_header_text") val promoHeaderText: String? = null,
    @Json(name = "promo1_header_text") val promo1HeaderText: String? = null,
    @Json(name = "promo1_header_text1") val promo1HeaderText1: String? = null,
    @Json(name = "promo1_body_text") val promo1BodyText: String? = null,
    @Json(name = "promo1_body_text1") val promo1BodyText1: String? = null,
    @Json(name = "promo1_button_text") val promo1ButtonText: String? = null,
    @Json(name = "promo1_button1_text") val promo1Button1Text: String? = null,
    @Json(name = "login_prompt_after") val loginPromptAfter: Long = 0,
    @Json(name = "body_text_android") val bodyTextAndroid: String? = null,

    @Json(name = "offers_note_android") val offersNoteAndroid: String? = null,
    @Json(name= "cr_configuration") val crConfiguration: String? = null,
    @Json(name = "offers") val offers: List<RemoteOffer>? = null,
    @Json(name = "offer") val offer: RemoteSingleOffer? = null,
    @Json(name = "promo") val promo: RemoteSinglePromo? = null,
    @Json(name = "promos") val promos: List<RemotePromotions>? = null

)
