// Stand-in for SAP Gigya's network error (com.sap.oss.gigya-android-sdk, served by no registry reached here).
// Only what the callers use: the codes, the raw data and the message, and the error read from a plugin event's map.
package com.gigya.android.sdk.network

import org.json.JSONObject

class GigyaError(
    val data: String?,
    val errorCode: Int,
    val localizedMessage: String?,
    val statusCode: Int,
) {
    companion object {
        /** The error a screen-set's error event carries (its errorCode, errorMessage and statusCode). */
        @JvmStatic
        fun errorFrom(map: Map<String, Any?>) = GigyaError(JSONObject(map).toString(),
            (map["errorCode"] as? Number)?.toInt() ?: 0, map["errorMessage"] as String?, (map["statusCode"] as? Number)?.toInt() ?: 0)
    }
}
