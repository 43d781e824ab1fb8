/*
 * Carries the display text and store identifiers for one offer as an immutable value, with iOS and
 * Android variants side by side.
 */
package com.bravevan.data.restructure.ui

/**
 * Any field may be omitted: consumerRevenueId falls back to 1, the rest to null.
 */
data class Offer(
    val offerText2: String? = null,
    val iapIdIos: String? = null,
    val offerType: String? = null,
    val bodyTextIos: String? = null,
    val bodyTextAndroid: String? = null,
    val offerText: String? = null,
    val headerText1: String? = null,
    val offerText1: String? = null,
    val headerText: String? = null,
    val iapIdAndroid: String? = null,
    val iapPeriod: String? = null,
    val termIdAndroid: String? = null,
    val promoId: String? = null,
    val offerId: String? = null,
    val consumerRevenueId: Long = 1
)
