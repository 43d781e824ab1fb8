// Stand-in for Userzoom's SDK facade (com.userzoom.sdk, served by no registry reached here). Only what the
// callers use; it runs no study.
package com.userzoom.sdk.facade

import android.content.Context
import com.userzoom.sdk.log.LOG_LEVEL

object UserzoomSDK {
    @JvmStatic
    fun setDebugLevel(level: LOG_LEVEL) {}

    @JvmStatic
    fun clearExpirationData() {}

    @JvmStatic
    fun init(context: Context, tag: String) {}
}
