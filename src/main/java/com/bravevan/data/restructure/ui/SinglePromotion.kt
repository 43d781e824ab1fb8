/*
 * Holds optional promotion texts and a revenue id defaulting to 1; being a plain class, instances
 * compare by identity.
 */
package com.bravevan.data.restructure.ui

class SinglePromotion (
    val button1Text: String? = null,
    val buttonText: String? = null,
    val headerText: String? = null,
    val bodyText: String? = null,
    val bodyText1: String? = null,
    val consumerRevenueId: Long = 1L
)
