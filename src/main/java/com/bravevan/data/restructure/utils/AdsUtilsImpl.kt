/*
 * Implements AdsUtils with no members; it only keeps a DeviceConfigurationUtils.
 */
package com.bravevan.data.restructure.utils

class AdsUtilsImpl(private val deviceConfigurationUtils: DeviceConfigurationUtils) : AdsUtils
