/*
 * Holds one immutable set of consumer-revenue display settings: header, body, offer and button
 * texts with their colour strings, two promo text sets, a login-prompt value and a raw
 * configuration string.
 */
package com.bravevan.data.restructure.entities.configuration.consumerrevenue

/**
 * Every property has a default, so an instance can be built with no arguments; id defaults to 1
 * and loginPromptAfter to 0, while every other property defaults to null.
 */
data class ConsumerRevenueEntity(
    val id: Long = 1L,
    val bodyText: String? = null,
    val headerText1: String? = null,
    val offerTextColor: String? = null,
    val button1BgColor: String? = null,
    val button1TextColor: String? = null,
    val button1Text: String? = null,
    val buttonBgColor: String? = null,
    val headerText1Color: String? = null,
    val buttonText: String? = null,
    val headerTextColor: String? = null,
    val headerText: String? = null,
    val headerBgColor: String? = null,
    val bodyTextColor: String? = null,
    val offerText1: String? = null,
    val offerText2: String? = null,
    val offerText2Color: String? = null,
    val offerText1Color: String? = null,
    val offerText: String? = null,
    val buttonTextColor: String? = null,
    val promoButton1Text: String? = null,
    val promoHeaderText1: String? = null,
    val promoBodyText: String? = null,
    val promoBodyText1: String? = null,
    val promoButtonText: String? = null,
    val promoHeaderText: String? = null,
    val promo1HeaderText: String? = null,
    val promo1HeaderText1: String? = null,
    val promo1BodyText: String? = null,
    val promo1BodyText1: String? = null,
    val promo1ButtonText: String? = null,
    val promo1Button1Text: String? = null,
    val loginPromptAfter: Long? = 0L,
    val bodyTextAndroid: String? = null,
    val offersNoteAndroid: String? = null,
    val crConfiguration: String? = null
) {
    companion object {
        /**
         * Being const, this table name is fixed at compile time and can be used wherever a
         * constant expression is required.
         */
        const val TABLE_NAME = "consumer_revenue"
    }
}
