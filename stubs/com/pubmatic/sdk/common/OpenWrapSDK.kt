// Stand-in for PubMatic OpenWrap's SDK settings (com.pubmatic:openwrap, served by no registry reached here).
// Only what the callers use: the values are kept, no ad is requested with them.
package com.pubmatic.sdk.common

import com.pubmatic.sdk.common.models.POBApplicationInfo

object OpenWrapSDK {
    var applicationInfo: POBApplicationInfo? = null
        private set
    var ccpa: String? = null
        private set

    @JvmStatic
    fun setApplicationInfo(info: POBApplicationInfo) { applicationInfo = info }

    @JvmStatic
    fun setCCPA(value: String) { ccpa = value }
}
