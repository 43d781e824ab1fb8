package com.bravevan.data.restructure.ads.google

/**
 * The pieces of the ad addresses that depend on the device (UrlsImpl composes them): the device tag of
 * the Google ad unit path and the parts of an Open AdStream (OAS) request,
 * `OAS host + site page + section/ + random number + positions`.
 */
interface AdvertUtils {
    /** "tablet" on a tablet, else "mobile" (the PubMatic ad unit's "androidmobile"). */
    fun createDeviceTag(deviceType: String?): String

    /** The OAS ad server of the affiliate's site. */
    fun createOAS(affiliate: String): String

    /** The app's site page: "app.device.affiliate/", as the analytics base URL names it. */
    fun createOASSitePage(deviceType: String?, omnitureAppName: String, affiliate: String): String

    /** A new random number per request, so no cache answers it. */
    fun createOASRN(): String

    /** The list positions: the top banner key of AdViewContainer (@x65 phone, @x75 tablet). */
    fun getAdPosition(isSmartPhone: Boolean): String

    /** The splash positions (@x68 phone, @x78 tablet). */
    fun getSplashPosition(isSmartPhone: Boolean): String
}
