/*
 * Converts promotion data between three shapes: remote response objects, stored entities and UI
 * models. Consumer-revenue promos from the response become PromotionEntity rows, and a single
 * remote promo becomes a SinglePromoEntity. Both entity types then become UI models. Each
 * conversion copies fields one to one by name; only ids are added or dropped along the way.
 */
package com.bravevan.data.restructure.dto

import com.bravevan.data.restructure.entities.configuration.consumerrevenue.PromotionEntity
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.SinglePromoEntity
import com.bravevan.data.restructure.remote.response.configuration.consumerrevenue.RemoteConsumerRevenue
import com.bravevan.data.restructure.remote.response.configuration.consumerrevenue.RemotePromotions
import com.bravevan.data.restructure.remote.response.configuration.consumerrevenue.RemoteSinglePromo
import com.bravevan.data.restructure.ui.Promotion
import com.bravevan.data.restructure.ui.SinglePromotion

/**
 * Ids come from list position starting at 1, so three promos get ids 1, 2 and 3. The same promo at
 * a different position gets a different id. A null promos list yields null, not an empty list.
 */
fun RemoteConsumerRevenue.toPromotionEntityList(): List<PromotionEntity>? = promos?.mapIndexed { index,promotions ->
    PromotionEntity(
        id = (index + 1).toLong(),
        button1Text = promotions.button1Text,
        button1Action = promotions.button1Action,
        buttonText = promotions.buttonText,
        buttonAction = promotions.buttonAction,
        headerText1 = promotions.headerText1,
        headerText = promotions.headerText,
        bodyText = promotions.bodyText,
        bodyText1 = promotions.bodyText1,
        nameId = promotions.nameId
    )
}

/**
 * The entity id is dropped; every other field is copied unchanged.
 */
fun PromotionEntity.toPromotion() : Promotion {
    return Promotion(
        button1Text = button1Text,
        button1Action = button1Action,
        buttonText = buttonText,
        buttonAction = buttonAction,
        headerText1 = headerText1,
        headerText = headerText,
        bodyText = bodyText,
        bodyText1 = bodyText1,
        nameId = nameId
    )
}

/**
 * The entity id is dropped, but consumerRevenueId is carried into the UI model.
 */
fun SinglePromoEntity.toSinglePromotion() : SinglePromotion {
    return SinglePromotion(
        button1Text = button1Text,
        buttonText = buttonText,
        headerText = headerText,
        bodyText = bodyText,
        bodyText1 = bodyText1,
        consumerRevenueId = consumerRevenueId
    )
}

fun RemoteSinglePromo.toSinglePromoEntity() : SinglePromoEntity {
    // Both id and consumerRevenueId are fixed at 1, so every converted single promo gets the same
    // keys.
    return SinglePromoEntity(
        id = 1,
        consumerRevenueId = 1,
        button1Text = button1Text,
        buttonText = buttonText,
        headerText = headerText,
        bodyText = bodyText,
        bodyText1 = bodyText1
    )
}

/**
 * A null list stays null, and an empty list maps to an empty list.
 */
fun List<PromotionEntity>?.toPromotions() : List<Promotion>? {
    return this?.map { it .toPromotion() }
}
