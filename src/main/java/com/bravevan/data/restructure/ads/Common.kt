/*
 * Fills a Google publisher ad request builder with custom targeting pairs, and separately builds a
 * CCPA extras bundle from a stored preference. requestEventConfig reads the request from urls
 * once, then trims its app name. It maps the AdSize to a slot position and an above- or below-fold
 * value. It then adds every pair to the caller's builder, in place.
 */
package com.bravevan.data.restructure.ads

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import com.bravevan.data.restructure.ads.google.AdPositionData
import com.bravevan.data.restructure.analytics.PageType
import com.bravevan.data.restructure.utils.DeviceConfigurationUtils
import com.bravevan.data.restructure.utils.isTablet
import com.bravevan.data.restructure.utils.Urls
import com.bravevan.data.restructure.utils.toInt
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest

class Common(
    val context: Context,
    deviceConfigurationUtils: DeviceConfigurationUtils,
    private val urls: Urls
) {

    /**
     * Read once at construction, so every later request uses this device type.
     */
    private val deviceType = deviceConfigurationUtils.deviceType()

    /**
     * Not cached: each read calls composeRegularAdvertWithSizeUrl again.
     */
    val request: Urls.AdiPublisherAdViewRequest
        get() {
            return urls.composeRegularAdvertWithSizeUrl(deviceType)
        }

    /**
     * Keeps only the text before the first dot, e.g. "news.app" gives "news"; an empty name or one
     * without a dot comes back unchanged.
     */
    fun getDotExtension(appName: String): String {
        var toReturn = appName
        if (toReturn.isNotEmpty() && toReturn.contains(".")) {
            toReturn = toReturn.substring(0, toReturn.indexOf("."))
        }
        return toReturn
    }

    /**
     * The stored flag defaults to false when absent and is passed through toInt before going under
     * the "rdp" key.
     */
    fun getCCPA(): Bundle {
        val defaultSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val adsInfoValue = toInt(defaultSharedPrefs.getBoolean("ads_user_information", false))
        val bundle = Bundle()
        bundle.putInt("rdp", adsInfoValue)
        return bundle
    }

    private fun getAdPositionData(adSize: AdSize): AdPositionData {
        // Only BANNER gets the top slot; every other size falls back to the list-middle slot.
        return if (adSize == AdSize.BANNER) AdPositionData.ARTICLE_DETAILS_TOP else AdPositionData.ARTICLE_LIST_MIDDLE
    }

    private fun getAdSize(adSize: AdSize): String {
        // Tablet and phone differ only for BANNER ("@x66" vs "@x65"); any other size gives "@x76".
        return if (isTablet()) {
            when (adSize) {
                AdSize.BANNER -> "@x66"
                else -> "@x76"
            }
        } else {
            when (adSize) {
                AdSize.BANNER -> "@x65"
                else -> "@x76"
            }
        }
    }

    // Maps the size code to its above/below-the-fold targeting value
    private fun getAdSizeForPublisherAdView(adSize: AdSize): String {
        // A phone BANNER yields "@x65" and so "atf"; a tablet BANNER or any other size yields
        // "btf".
        return when (getAdSize(adSize)) {
            "@x66" -> {
                "btf"
            }
            "@x67" -> {
                "btf"
            }
            "@x76" -> {
                "btf"
            }
            "@x77" -> {
                "btf"
            }
            else -> {
                "atf"
            }
        }
    }

    fun requestEventConfig(
        adSize: AdSize,
        pageType: PageType,
        requestBuilder: PublisherAdRequest.Builder
    ) {
        // Read into a local so appName and marketAbbreviationValue come from the same composed
        // request.
        val adiRequest = request
        val dotExtension = getDotExtension(adiRequest.appName)
        val adPositionData = getAdPositionData(adSize)
        val adSizeValue = getAdSizeForPublisherAdView(adSize)
        requestBuilder.apply {
            addCustomTargeting("rg_platform", "app")
            addCustomTargeting("rg_adslot", adPositionData.positionName)
            addCustomTargeting("rg_atf", adPositionData.atfFlag.toString())
            addCustomTargeting("rg_product", dotExtension)
            addCustomTargeting("rg_pr-pl", dotExtension + "|app")
            // E.g. market abbreviation "xx" with a phone BANNER gives "xxatf_app".
            addCustomTargeting(
                "rg_a9",
                adiRequest.marketAbbreviationValue + adSizeValue + "_app"
            )
            addCustomTargeting("rg_pagetype", pageType.pageName)
            addCustomTargeting(
                "rg_pr-pl-as",
                dotExtension + "|app|" + adPositionData.positionName
            )
            addCustomTargeting("rg_geo", "disabled")
            addCustomTargeting("rg_app-version", "4.0.26.1")
        }
    }
}
