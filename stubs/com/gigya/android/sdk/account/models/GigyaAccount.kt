// Stand-in for SAP Gigya's account model (com.sap.oss.gigya-android-sdk, served by no registry reached here).
// Only what the callers read: the user id, its signature and time, and the profile's email and user name.
package com.gigya.android.sdk.account.models

open class GigyaAccount {
    var uid: String? = null
    var uidSignature: String? = null
    var signatureTimestamp: Long? = null
    var profile: Profile? = null
}

class Profile(val email: String?, val username: String?)
