// Stand-in for SAP Gigya's network error (com.sap.oss.gigya-android-sdk, served by no registry reached here).
// Only what the callers use: the codes, the raw data and the message.
package com.gigya.android.sdk.network

class GigyaError(
    val data: String?,
    val errorCode: Int,
    val localizedMessage: String?,
    val statusCode: Int,
)
