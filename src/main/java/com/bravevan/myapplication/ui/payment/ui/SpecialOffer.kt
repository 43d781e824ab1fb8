package com.bravevan.myapplication.ui.payment.ui

/**
 * One subscription offer as the paywall shows it: its [title], the price it replaces
 * ([originalToCross], shown struck through), the price now ([mainOffer]), what it renews at
 * ([subsequentOffers]) and the store product it buys ([productId]).
 */
data class SpecialOffer(
    val title: String,
    val originalToCross: String,
    val mainOffer: String,
    val subsequentOffers: List<String>,
    val productId: String
)
