/*
 * Holds a single promo's header, body and two button texts, all optional beside a required id and
 * parent consumerRevenueId.
 */
package com.bravevan.data.restructure.entities.configuration.consumerrevenue

/**
 * Plain class compared by reference; consumerRevenueId defaults to 1.
 */
class SinglePromoEntity(
    val id: Long,
    val button1Text: String? = null,
    val buttonText: String? = null,
    val headerText: String? = null,
    val bodyText: String? = null,
    val bodyText1: String? = null,
    val consumerRevenueId: Long = 1
) {
    companion object {
        const val TABLE_NAME = "single_promo"
    }
}
