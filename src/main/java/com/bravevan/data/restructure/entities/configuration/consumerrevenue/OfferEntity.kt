/*
 * Holds one consumer-revenue offer as an id plus nullable text fields, several with separate iOS
 * and Android variants, linked to its parent by consumerRevenueId.
 */
package com.bravevan.data.restructure.entities.configuration.consumerrevenue

/**
 * As a data class it compares by field values; only id is required, and consumerRevenueId defaults
 * to 1.
 */
data class OfferEntity(
    val id: Long,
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
) {
    companion object {
        const val TABLE_NAME = "offers"
    }
}
