package com.bravevan.data.restructure.utils

/**
 * Tells phones from tablets by the system configuration (see [isTablet]); the type is the word the ad and
 * analytics URLs carry.
 */
class DeviceConfigurationUtilsImpl : DeviceConfigurationUtils {
    override val isTabletDevice: Boolean
        get() = isTablet()

    override fun deviceType(): String = if (isTabletDevice) TABLET else PHONE

    companion object {
        const val PHONE = "phone"
        const val TABLET = "tablet"
    }
}
