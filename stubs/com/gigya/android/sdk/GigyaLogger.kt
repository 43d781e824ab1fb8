// Stand-in for SAP Gigya's logger (com.sap.oss.gigya-android-sdk, served by no registry reached here): the
// stand-in logs nothing of its own, so both switches only remember that they were turned on.
package com.gigya.android.sdk

import android.content.Context

object GigyaLogger {
    var debugMode = false
        private set

    @JvmStatic
    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    @JvmStatic
    fun enableSmartLog(context: Context) {
        debugMode = true
    }
}
