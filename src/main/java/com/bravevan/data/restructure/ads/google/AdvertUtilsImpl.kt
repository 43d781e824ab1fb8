package com.bravevan.data.restructure.ads.google

import android.content.Context
import com.bravevan.data.restructure.utils.DeviceConfigurationUtils
import com.bravevan.data.restructure.utils.ResourceUtils

class AdvertUtilsImpl(
    private val context: Context,
    private val resourceUtils: ResourceUtils,
    private val deviceConfigurationUtils: DeviceConfigurationUtils
) : AdvertUtils
