/*
 * Carries consumer-revenue display settings from the remote response into a database entity, and
 * from that entity into the UI model. Both functions copy the same set of fields one to one by
 * name, with no defaults, filtering or conversion, so a field added to the three classes must be
 * added to both mappings or it is dropped on the way. The response's offers list is not copied
 * here; toOfferEntityList turns it into separate OfferEntity rows.
 */
package com.bravevan.data.restructure.dto

import com.bravevan.data.restructure.entities.configuration.consumerrevenue.ConsumerRevenueEntity
import com.bravevan.data.restructure.remote.response.configuration.consumerrevenue.RemoteConsumerRevenue
import com.bravevan.data.restructure.ui.ConsumerRevenue

/**
 * Builds the stored form straight from the response and assigns no id, unlike the offer and
 * breaking-news mappings, which number rows by position. Named arguments tie each value to its
 * field, so reordering the constructor's parameters cannot swap the many similar text and color
 * values.
 */
fun RemoteConsumerRevenue.toEntity(): ConsumerRevenueEntity {
    return ConsumerRevenueEntity(
        bodyText = bodyText,
        headerText1 = headerText1,
        offerTextColor = offerTextColor,
        button1BgColor = button1BgColor,
        button1TextColor = button1TextColor,
        button1Text = button1Text,
        buttonBgColor = buttonBgColor,
        headerText1Color = headerText1Color,
        buttonText = buttonText,
        headerTextColor = headerTextColor,
        headerText = headerText,
        headerBgColor = headerBgColor,
        bodyTextColor = bodyTextColor,
        offerText1 = offerText1,
        offerText2 = offerText2,
        offerText2Color = offerText2Color,
        offerText1Color = offerText1Color,
        offerText = offerText,
        buttonTextColor = buttonTextColor,
        promoButton1Text = promoButton1Text,
        promoHeaderText1 = promoHeaderText1,
        promoBodyText = promoBodyText,
        promoBodyText1 = promoBodyText1,
        promoButtonText = promoButtonText,
        promoHeaderText = promoHeaderText,
        promo1HeaderText = promo1HeaderText,
        promo1HeaderText1 = promo1HeaderText1,
        promo1BodyText = promo1BodyText,
        promo1BodyText1 = promo1BodyText1,
        promo1ButtonText = promo1ButtonText,
        promo1Button1Text = promo1Button1Text,
        loginPromptAfter = loginPromptAfter,
        bodyTextAndroid = bodyTextAndroid,
        offersNoteAndroid = offersNoteAndroid,
        crConfiguration = crConfiguration,
    )
}

/**
 * The reverse step for display reads the stored entity and fills the UI model under the same field
 * names, so the UI sees exactly the values that were stored.
 */
fun ConsumerRevenueEntity.toConsumerRevenue(): ConsumerRevenue {
    return ConsumerRevenue(
        bodyText = bodyText,
        headerText1 = headerText1,
        offerTextColor = offerTextColor,
        button1BgColor = button1BgColor,
        button1TextColor = button1TextColor,
        button1Text = button1Text,
        buttonBgColor = buttonBgColor,
        headerText1Color = headerText1Color,
        buttonText = buttonText,
        headerTextColor = headerTextColor,
        headerText = headerText,
        headerBgColor = headerBgColor,
        bodyTextColor = bodyTextColor,
        offerText1 = offerText1,
        offerText2 = offerText2,
        offerText2Color = offerText2Color,
        offerText1Color = offerText1Color,
        offerText = offerText,
        buttonTextColor = buttonTextColor,
        promoButton1Text = promoButton1Text,
        promoHeaderText1 = promoHeaderText1,
        promoBodyText = promoBodyText,
        promoBodyText1 = promoBodyText1,
        promoButtonText = promoButtonText,
        promoHeaderText = promoHeaderText,
        promo1HeaderText = promo1HeaderText,
        promo1HeaderText1 = promo1HeaderText1,
        promo1BodyText = promo1BodyText,
        promo1BodyText1 = promo1BodyText1,
        promo1ButtonText = promo1ButtonText,
        promo1Button1Text = promo1Button1Text,
        loginPromptAfter = loginPromptAfter,
        bodyTextAndroid = bodyTextAndroid,
        offersNoteAndroid = offersNoteAndroid,
        crConfiguration = crConfiguration,
    )
}
