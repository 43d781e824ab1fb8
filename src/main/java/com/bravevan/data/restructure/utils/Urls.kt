/*
 * Contract for composing comment, search, advert, splash and analytics URLs and ad request data
 * from device type, section and content identifiers; AdiPublisherAdViewRequest carries the fields
 * of a sized advert request.
 */
package com.bravevan.data.restructure.utils

import com.bravevan.data.restructure.ads.pubmitc.PubMaticInfo

interface Urls {
    fun composeCommentsUrl(
        articleIdentifier: String,
        entryId: String,
        authorUsername: String
    ): String

    fun composeAffiliateType(): String

    fun composeRegularAdvertWithPositionUrl(
        isSmartPhone: Boolean,
        deviceType: String,
        currentSection: String,
        crowdControlUrl: String
    ): String

    /**
     * Unlike the other advert builders, this returns a structured request rather than a URL
     * string.
     */
    fun composeRegularAdvertWithSizeUrl(deviceType: String): AdiPublisherAdViewRequest
    fun composeSplashAdUrl(
        isSmartPhone: Boolean,
        deviceType: String
    ): String

    fun composeSearchUrl(searchTerm: String): String
    fun getNativoUrl(sectionId: String): String

    fun composeAnalyticsBaseUrl(deviceType: String): String
    fun composeAnalyticsArticleUrl(
        deviceType: String,
        articleUrl: String
    ): String

    fun composeAnalyticsNonArticleUrl(
        deviceType: String,
        nonArticleUrl: String
    ): String

    /**
     * Size defaults to 300x250; sectionId may be null.
     */
    fun preptePubMaticInfo(
        size: String = "300x250",
        sectionId: String?
    ): PubMaticInfo

    /**
     * A plain holder, not a data class, so two instances are equal only by reference.
     */
    class AdiPublisherAdViewRequest(
        val publisherProvidedId: String,
        val contentUrl: String,
        val appName: String,
        val marketAbbreviationValue: String
    ) {

        /**
         * marketAbbreviationValue is left out of this text, so two requests differing only in it
         * print the same; each char is turned into a String before being joined.
         */
        override fun toString(): String {
            return "AdiPublisherAdViewRequest{" +
                "publisherProvidedId='" + publisherProvidedId + '\''.toString() +
                ", contentUrl='" + contentUrl + '\''.toString() +
                ", appName='" + appName + '\''.toString() +
                '}'.toString()
        }
    }
}
