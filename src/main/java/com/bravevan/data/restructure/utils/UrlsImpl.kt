/*
 * Reads the market's names and ids once, at construction, and joins them with each method's
 * arguments into ad unit paths, site addresses and analytics addresses. No method changes any
 * field, so each result depends only on those resources and its arguments. The three banner
 * methods share one prefix,
 * /adNetworkId/abbreviation/android<deviceType>.<appName>V2.<affiliate>/, and the analytics
 * methods all build on composeAnalyticsBaseUrl.
 */
package com.bravevan.data.restructure.utils

import android.content.Context
import android.net.Uri
import com.bravevan.data.R
import com.bravevan.data.restructure.ads.pubmitc.PubMaticInfo
import java.util.Locale

/**
 * The older generation's ad, Nativo and analytics addresses, composed from the market of this build
 * (res/values/affiliate.xml), as the current app's UrlsImpl composes them.
 */
class UrlsImpl(context: Context) : Urls {

    /**
     * Each field is read from resources only here, so a changed resource is seen only by a new
     * instance.
     */
    private val applicationId = context.packageName
    private val affiliate = context.getString(R.string.affiliate_name)
    private val affiliateAbbreviation = context.getString(R.string.affiliate_abbreviation)
    private val adNetworkId = context.getString(R.string.affiliate_ad_network_id)
    private val appName = context.getString(R.string.affiliate_ad_app_name)
    private val omnitureAppName = context.getString(R.string.affiliate_omniture_app_name)
    private val pubmaticProfileId = context.resources.getInteger(R.integer.affiliate_pubmatic_profile_id)

    /**
     * Each of the three parts is encoded on its own, so a "/" inside one becomes %2F and can't add
     * a path level.
     */
    override fun composeCommentsUrl(articleIdentifier: String, entryId: String, authorUsername: String) =
        "https://www.$affiliate/comments/${Uri.encode(articleIdentifier)}/${Uri.encode(entryId)}/${Uri.encode(authorUsername)}"

    override fun composeAffiliateType() = "https://geo.$affiliate"

    /**
     * With network "N", abbreviation "ab", deviceType "mobile", appName "app", affiliate
     * "site.com", section "Local News/Sports", a phone and an empty crowdControlUrl, this gives
     * "/N/ab/androidmobile.appV2.site.com/Local_News/Sports/phone"; spaces become "_" and "/" is
     * kept.
     */
    override fun composeRegularAdvertWithPositionUrl(
        isSmartPhone: Boolean, deviceType: String, currentSection: String, crowdControlUrl: String
    ) = "/$adNetworkId/$affiliateAbbreviation/android$deviceType.$appName$V2_DOT$affiliate/" +
        Uri.encode(currentSection.replace(" ", "_"), "/") + "/" + (if (isSmartPhone) "phone" else "tablet") + crowdControlUrl

    override fun composeRegularAdvertWithSizeUrl(deviceType: String) = Urls.AdiPublisherAdViewRequest(
        adNetworkId,
        "/$adNetworkId/$affiliateAbbreviation/android$deviceType.$appName$V2_DOT$affiliate/",
        appName,
        "advance_${affiliateAbbreviation}_"
    )

    /**
     * The same prefix, then "Splash/phone" or "Splash/tablet" by isSmartPhone, not by deviceType.
     */
    override fun composeSplashAdUrl(isSmartPhone: Boolean, deviceType: String) =
        "/$adNetworkId/$affiliateAbbreviation/android$deviceType.$appName$V2_DOT$affiliate/Splash/" + (if (isSmartPhone) "phone" else "tablet")

    /**
     * The term is percent-encoded, so "red wings" is sent as "red%20wings".
     */
    override fun composeSearchUrl(searchTerm: String) = "https://www.$affiliate/search/?q=${Uri.encode(searchTerm)}"

    /** sectionId is appended unencoded, and the URL always ends with "/". */
    override fun getNativoUrl(sectionId: String) =
        "http://androidapp.$appName$V5_DOT$affiliate/$affiliateAbbreviation/$sectionId/"

    /**
     * deviceType is a host label between the analytics name and the affiliate, as in
     * "omni.phone.site.com".
     */
    override fun composeAnalyticsBaseUrl(deviceType: String) = "http://$omnitureAppName.$deviceType.$affiliate"

    /** Only the path of the article URL is kept, lowercased with the rest. */
    override fun composeAnalyticsArticleUrl(deviceType: String, articleUrl: String) =
        (composeAnalyticsBaseUrl(deviceType) + Uri.parse(articleUrl).path).lowercase(Locale.getDefault())

    /**
     * nonArticleUrl is appended unencoded, and the whole address, base included, is lowercased.
     */
    override fun composeAnalyticsNonArticleUrl(deviceType: String, nonArticleUrl: String) =
        "${composeAnalyticsBaseUrl(deviceType)}/$nonArticleUrl".lowercase(Locale.getDefault())

    /** sectionId follows the affiliate directly with no separator; null adds nothing. */
    override fun preptePubMaticInfo(size: String, sectionId: String?) = PubMaticInfo(
        "/344101295/$affiliateAbbreviation/androidmobile.$appName$V2_DOT$affiliate" + (sectionId ?: ""),
        pubmaticProfileId,
        "${affiliateAbbreviation.uppercase(Locale.getDefault())}_${applicationId}_$size",
        PUB_ID
    )

    /**
     * PUB_ID goes into every PubMaticInfo; V2_DOT is in every ad path, V5_DOT only in the Nativo
     * URL.
     */
    companion object {
        private const val PUB_ID = "160025"
        private const val V2_DOT = "V2."
        private const val V5_DOT = "V5."
    }
}
