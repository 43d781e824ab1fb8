package com.bravevan.data.restructure.ads.google

/**
 * Where an ad sits, sent with each ad request as the slot name (rg_adslot) and whether it is above the
 * fold (rg_atf): the top banner of an article is, the one between list rows is not.
 */
enum class AdPositionData(val positionName: String, val atfFlag: Boolean) {
    ARTICLE_DETAILS_TOP("article_details_top", true),
    ARTICLE_LIST_MIDDLE("article_list_middle", false)
}
