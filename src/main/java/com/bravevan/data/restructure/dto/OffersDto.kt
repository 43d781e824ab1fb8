/*
 * Maps consumer-revenue offers from the response into stored entities and from entities into UI
 * models, and does the same for the single-offer record. Offer entities are numbered by their
 * position in the list, while the single offer always gets fixed ids that tie it to consumer
 * revenue row 1.
 */
package com.bravevan.data.restructure.dto

import com.bravevan.data.restructure.entities.configuration.consumerrevenue.OfferEntity
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.SingleOfferEntity
import com.bravevan.data.restructure.remote.response.configuration.consumerrevenue.RemoteConsumerRevenue
import com.bravevan.data.restructure.remote.response.configuration.consumerrevenue.RemoteSingleOffer
import com.bravevan.data.restructure.ui.Offer
import com.bravevan.data.restructure.ui.SingleOffer

/**
 * Returns null rather than an empty list when the response has no offers; otherwise ids run from 1
 * to n, so two offers get ids 1 and 2.
 */
fun RemoteConsumerRevenue.toOfferEntityList(): List<OfferEntity>? {
    return offers?.mapIndexed { index, remoteOffer ->
        OfferEntity(
            id = (index + 1).toLong(),
            offerText2 = remoteOffer.offerText2,
            iapIdIos = remoteOffer.iapIdIos,
            offerType = remoteOffer.offerType,
            bodyTextIos = remoteOffer.bodyTextIos,
            bodyTextAndroid = remoteOffer.bodyTextAndroid,
            offerText = remoteOffer.offerText,
            headerText1 = remoteOffer.headerText1,
            offerText1 = remoteOffer.offerText1,
            headerText = remoteOffer.headerText,
            iapIdAndroid = remoteOffer.iapIdAndroid,
            iapPeriod = remoteOffer.iapPeriod,
            termIdAndroid = remoteOffer.termIdAndroid,
            promoId = remoteOffer.promoId,
            offerId = remoteOffer.offerId
        )
    }
}

/**
 * The entity id is dropped; only the offer's content fields reach the UI model.
 */
fun OfferEntity.toOffer(): Offer = Offer(
    offerText2 = offerText2,
    iapIdIos = iapIdIos,
    offerType = offerType,
    bodyTextIos = bodyTextIos,
    bodyTextAndroid = bodyTextAndroid,
    offerText = offerText,
    headerText1 = headerText1,
    offerText1 = offerText1,
    headerText = headerText,
    iapIdAndroid = iapIdAndroid,
    iapPeriod = iapPeriod,
    termIdAndroid = termIdAndroid,
    promoId = promoId,
    offerId = offerId
)

/**
 * Drops the entity id but keeps consumerRevenueId.
 */
fun SingleOfferEntity.toOffer(): SingleOffer = SingleOffer(
    bodyText1 = bodyText1,
    buttonText = buttonText,
    headerText = headerText,
    bodyText = bodyText,
    bestOffer = bestOffer,
    consumerRevenueId = consumerRevenueId
)

/**
 * Both ids are fixed at 1, so every conversion yields the same keys whatever the content.
 */
fun RemoteSingleOffer.toOSingleOfferEntity(): SingleOfferEntity = SingleOfferEntity(
    id = 1,
    consumerRevenueId = 1,
    bodyText1 = bodyText1,
    buttonText = buttonText,
    headerText = headerText,
    bodyText = bodyText,
    bestOffer = bestOffer,
)

/**
 * A null list stays null, an empty list gives an empty list, and the order is kept.
 */
fun List<OfferEntity>?.toOffers(): List<Offer>? = this?.map { offerEntity -> offerEntity.toOffer() }
