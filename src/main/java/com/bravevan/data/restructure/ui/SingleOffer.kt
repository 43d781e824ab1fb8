/*
 * Holds optional offer texts, each null unless given, and a revenue id defaulting to 1.
 */
package com.bravevan.data.restructure.ui

data class SingleOffer(
    val bodyText1: String? = null,
    val buttonText: String? = null,
    val headerText: String? = null,
    val bodyText: String? = null,
    val bestOffer: String? = null,
    val consumerRevenueId: Long = 1L
)
