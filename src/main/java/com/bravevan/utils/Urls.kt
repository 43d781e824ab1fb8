/*
 * Builds the market's advertising, analytics and Nativo addresses from the device type, the
 * section and the page URL. The splash and position ad methods also take isSmartPhone. The size
 * variant returns an ad-view request object instead of a string, and PubMatic data comes back as a
 * PubMaticInfo.
 */
package com.bravevan.utils

import com.bravevan.data.restructure.ads.pubmitc.PubMaticInfo
import com.bravevan.data.restructure.utils.Urls.AdiPublisherAdViewRequest

/**
 * The ad, analytics and Nativo addresses of the current app's market (implemented by UrlsImpl).
 */
interface Urls {
    fun composeRegularAdvertWithSizeUrl(deviceType: String?): AdiPublisherAdViewRequest

    fun composeRegularAdvertWithPositionUrl(isSmartPhone: Boolean, deviceType: String?, currentSection: String, crowdControlUrl: String?): String

    fun composeSplashAdUrl(isSmartPhone: Boolean, deviceType: String?): String

    fun composeAnalyticsBaseUrl(deviceType: String): String

    fun composeAffiliateType(): String

    fun composeAnalyticsArticleUrl(deviceType: String, articleUrl: String?): String

    fun composeAnalyticsNonArticleUrl(deviceType: String, nonArticleUrl: String): String

    fun preptePubMaticInfo(size: String?, sectionId: String?): PubMaticInfo

    fun getNativoUrl(sectionId: String): String
}
