/*
 * Builds ad-request, analytics, geo and Nativo URLs by joining fixed separators with affiliate
 * settings, which are read once at construction, the app package name, and device or position
 * pieces from AdvertUtils. Only the sized-advert path runs its parts through InputSanitizer, and
 * only the positional ad URL Uri-encodes its section. The two analytics page URLs both extend
 * composeAnalyticsBaseUrl and are lowercased with the default locale.
 */
package com.bravevan.myapplication.utils

import android.content.Context
import android.net.Uri
import com.bravevan.data.restructure.ads.google.AdvertUtils
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.data.restructure.ads.pubmitc.PubMaticInfo
import com.bravevan.utils.Urls
import com.bravevan.data.restructure.utils.Urls.AdiPublisherAdViewRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

class UrlsImpl @Inject constructor(@ApplicationContext val context: Context,
                               private val advertUtils: AdvertUtils,
                               private val inputSanitizer: InputSanitizer,
                               affiliateInfo: AffiliateInfo): Urls {

    private val applicationId = context.packageName
    private val pubmaticProfileId = affiliateInfo.pubmaticProfileId
    private val adNetworkId = affiliateInfo.adNetworkId
    private val affiliate = affiliateInfo.affiliateName
    private val affiliateAbbreviation = affiliateInfo.affiliateAbr
    private val appName = affiliateInfo.adAppName
    private val omnitureAppName = affiliateInfo.adOmnitureAppName
    /**
     * Reads the same affiliateAbr value as affiliateAbbreviation.
     */
    private val marketAbbreviation = affiliateInfo.affiliateAbr

    companion object {
        private const val DOT = "."

        private const val ANDROID_APP = "androidapp"

        private const val MARKET_PREFIX = "advance"

        private const val PATH_SLASH = "/"

        /**
         * Used as the whole path when no article URL is given, so the analytics URL ends in
         * "/null".
         */
        private const val NULL_STRING = "/null"

        private const val SPLASH = "Splash/"

        private const val UNDERSCORE = "_"

        private const val HTTP_PREFIX = "http://"

        private const val PUB_ID = "160025"

        private const val ANDROID_PLATFORM_NAME = "android"

        private const val V2_DOT = "V2."
        private const val V5_DOT = "V5."
    }

    override fun composeRegularAdvertWithSizeUrl(deviceType: String?): AdiPublisherAdViewRequest {
        // With network "123", abbreviation "abc", app "app" and affiliate "site", this gives
        // "/123/abc/android" plus the device tag, then ".appV2.site/", with the three named parts
        // sanitized first.
        val collectionIdPath = StringBuilder()
                .append(PATH_SLASH).append(adNetworkId)
                .append(PATH_SLASH).append(sanitizeInput(affiliateAbbreviation))
                .append(PATH_SLASH).append(ANDROID_PLATFORM_NAME)
                .append(advertUtils.createDeviceTag(deviceType))
                .append(DOT).append(sanitizeInput(appName))
                .append(V2_DOT).append(sanitizeInput(affiliate))
                .append(PATH_SLASH)
                .toString()

        // Example: abbreviation "abc" gives "advance_abc_", with a trailing underscore and no
        // sanitizing.
        val targetKey = StringBuilder()
                .append(MARKET_PREFIX)
                .append(UNDERSCORE).append(marketAbbreviation)
                .append(UNDERSCORE).toString()

        return AdiPublisherAdViewRequest(adNetworkId, collectionIdPath, appName, targetKey)
    }

    override fun composeRegularAdvertWithPositionUrl(isSmartPhone: Boolean, deviceType: String?, currentSection: String, crowdControlUrl: String?): String {
        // The segments are the OAS host, then the site page, then the affiliate and the encoded
        // section, then the RN part and the ad position, in that order.
        val url = "${advertUtils.createOAS(affiliate)}" +
                "${advertUtils.createOASSitePage(deviceType, omnitureAppName, affiliate)}" +
                "$affiliate/" +
                "${replaceAndEncode(currentSection)}/" +
                advertUtils.createOASRN() +
                advertUtils.getAdPosition(isSmartPhone) +
                (crowdControlUrl ?: "")
        // CC info can be null
        return url
    }

    private fun sanitizeInput(input: String) = inputSanitizer.sanitizeInput(input)

    /**
     * Same prefix as the positional ad URL, but "Splash/" takes the place of the affiliate and
     * section segments.
     */
    override fun composeSplashAdUrl(isSmartPhone: Boolean, deviceType: String?): String {
        return "${advertUtils.createOAS(affiliate)}${advertUtils.createOASSitePage(deviceType, omnitureAppName, affiliate)}" +
                SPLASH + advertUtils.createOASRN() + advertUtils.getSplashPosition(isSmartPhone)
    }

    override fun composeAnalyticsBaseUrl(deviceType: String) = HTTP_PREFIX + omnitureAppName + DOT + deviceType + DOT + affiliate
    override fun composeAffiliateType() = "https://geo$DOT$affiliate"

    /**
     * Spaces become underscores before encoding, and "/" is left unescaped, so "Top News/Local"
     * becomes "Top_News/Local".
     */
    private fun replaceAndEncode(string: String): String {
        return Uri.encode(string.replace(" ", "_"), "/")
    }

    override fun composeAnalyticsArticleUrl(deviceType: String, articleUrl: String?) : String {
        // Only the path of the article URL is kept, so its scheme, host and query are dropped
        // before the whole string is lowercased.
        val path = if (articleUrl != null) Uri.parse(articleUrl).path else NULL_STRING
        return composeAnalyticsBaseUrl(deviceType)
                .plus(path).lowercase(Locale.getDefault())
    }

    override fun composeAnalyticsNonArticleUrl(deviceType: String, nonArticleUrl: String) =
            "${composeAnalyticsBaseUrl(deviceType)}$PATH_SLASH$nonArticleUrl".lowercase(Locale.getDefault())

    /**
     * A null sectionId adds nothing to the ad unit. A null size is written as the text "null" in
     * the slot id, for example "ABC_com.example_null".
     */
    override fun preptePubMaticInfo(size: String?, sectionId: String?): PubMaticInfo {
        val adUnit = "/344101295/$affiliateAbbreviation/androidmobile$DOT$appName$V2_DOT$affiliate" + (sectionId ?: "")
        val slotId = "${affiliateAbbreviation.uppercase(Locale.getDefault())}$UNDERSCORE${applicationId}$UNDERSCORE${size}"
        return PubMaticInfo(adUnit, pubmaticProfileId, slotId, PUB_ID)
    }

    override fun getNativoUrl(sectionId: String): String {
        val sb = StringBuilder()
        sb.append(HTTP_PREFIX)
                .append(ANDROID_APP)
                .append(DOT)
                .append(appName)
                .append(V5_DOT)
                .append(affiliate)
                .append(PATH_SLASH)
                .append(affiliateAbbreviation)
                .append(PATH_SLASH)
                .append(sectionId)
                .append(PATH_SLASH)

        return sb.toString()
    }
}
