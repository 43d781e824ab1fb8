/*
 * Holds the text of a single offer screen, such as header, body, button and best-offer text, all
 * optional beside a required id.
 */
package com.bravevan.data.restructure.entities.configuration.consumerrevenue

/**
 * Plain class, so equality is by reference; consumerRevenueId defaults to 1.
 */
class SingleOfferEntity(
    val id: Long,
    val bodyText1: String? = null,
    val buttonText: String? = null,
    val headerText: String? = null,
    val bodyText: String? = null,
    val bestOffer: String? = null,
    val consumerRevenueId: Long = 1
) {
    companion object {
        const val TABLE_NAME = "single_offer"
    }
}
