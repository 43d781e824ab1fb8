/*
 * Holds a flat set of optional texts and colour strings, plus a few settings, as one immutable
 * value. Every property has a default, so an instance can be built with no arguments or with just
 * the fields at hand. Being a data class, it gets value-based equals, hashCode, toString, copy and
 * componentN functions.
 */
package com.bravevan.data.restructure.ui

/**
 * Every property is nullable and defaults to null except loginPromptAfter, which defaults to 0 but
 * may still be set to null, so readers must handle both 0 and null for it. To change a single
 * field, call copy, for example copy(headerText = "Hi"), which keeps all other fields as they
 * were.
 */
data class ConsumerRevenue(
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
    val loginPromptAfter: Long? = 0,
    val bodyTextAndroid: String? = null,
    val offersNoteAndroid: String? = null,
    val crConfiguration: String? = null
)
