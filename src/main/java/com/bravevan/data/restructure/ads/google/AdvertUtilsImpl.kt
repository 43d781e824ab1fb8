/*
 * Builds the device-dependent parts of ad addresses as strings; a null device type falls back to
 * the one DeviceConfigurationUtils reports, so the tag and the site page describe the same device.
 */
package com.bravevan.data.restructure.ads.google

import android.content.Context
import com.bravevan.data.restructure.utils.DeviceConfigurationUtils
import com.bravevan.data.restructure.utils.DeviceConfigurationUtilsImpl
import com.bravevan.data.restructure.utils.ResourceUtils

class AdvertUtilsImpl(
    private val context: Context,
    private val resourceUtils: ResourceUtils,
    private val deviceConfigurationUtils: DeviceConfigurationUtils
) : AdvertUtils {

    private fun device(deviceType: String?) = deviceType ?: deviceConfigurationUtils.deviceType()

    override fun createDeviceTag(deviceType: String?) =
        if (device(deviceType) == DeviceConfigurationUtilsImpl.TABLET) "tablet" else "mobile"

    override fun createOAS(affiliate: String) = "https://oascentral.$affiliate/RealMedia/ads/adstream_sx.ads/"

    /**
     * For example, app "news", device "tablet" and affiliate "example.com" give
     * "news.tablet.example.com/".
     */
    override fun createOASSitePage(deviceType: String?, omnitureAppName: String, affiliate: String) =
        "$omnitureAppName.${device(deviceType)}.$affiliate/"

    /**
     * The result is always 11 digits: "1" followed by a 10-digit number from the inclusive range,
     * for example "14821930571".
     */
    override fun createOASRN() = "1" + (1_000_000_000L..9_999_999_999L).random()

    override fun getAdPosition(isSmartPhone: Boolean) = if (isSmartPhone) "@x65" else "@x75"

    override fun getSplashPosition(isSmartPhone: Boolean) = if (isSmartPhone) "@x68" else "@x78"
}
