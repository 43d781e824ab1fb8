/*
 * Holds one promotion's button, header and body text as nullable fields, keyed by id and linked to
 * a parent through consumerRevenueId.
 */
package com.bravevan.data.restructure.entities.configuration.consumerrevenue

/**
 * Being a plain class, two instances with identical fields are unequal under == ;
 * consumerRevenueId defaults to 1.
 */
class PromotionEntity(
    val id: Long,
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
) {
    companion object {
        const val TABLE_NAME = "promotions"
    }
}
