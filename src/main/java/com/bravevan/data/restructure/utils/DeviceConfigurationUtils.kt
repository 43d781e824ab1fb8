package com.bravevan.data.restructure.utils

/**
 * The device kind the ad and analytics URLs are composed with.
 */
interface DeviceConfigurationUtils {
    val isTabletDevice: Boolean

    fun deviceType(): String
}
