package com.bravevan.domain.affiliateinfo

/**
 * The market (affiliate) this build serves: its site name and abbreviation and the ad and
 * analytics names derived from it, and which optional features the market has. The app module
 * builds it from res/values/affiliate.xml.
 */
data class AffiliateInfo(
    val affiliateName: String,
    val affiliateAbr: String,
    val adNetworkId: String,
    val adAppName: String,
    val adOmnitureAppName: String,
    val pubmaticProfileId: Int,
    val isWidgetEnabled: Boolean,
    private val nativoEnabled: Boolean
) {
    fun getNativoEnabled(): Boolean = nativoEnabled
}

/** The market in use among this build's ([this]): the one of [chosenName] (chosen in the debug menu), else the build's own, the first. */
fun List<AffiliateInfo>.inUse(chosenName: String?): AffiliateInfo = firstOrNull { it.affiliateName == chosenName } ?: first()
