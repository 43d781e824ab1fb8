/*
 * Carries the button, header and body text of one promotion as read-only fields.
 */
package com.bravevan.data.restructure.ui

/**
 * Not a data class, so two instances compare by reference; consumerRevenueId defaults to 1.
 */
class Promotion(
    val button1Text: String? = null,
    val button1Action: String? = null,
    val buttonText: String? = null,
    val buttonAction: String? = null,
    val headerText1: String? = null,
    val headerText: String? = null,
    val bodyText: String? = null,
    val bodyText1: String? = null,
    val nameId: String? = null,
    val consumerRevenueId: Long = 1
)
