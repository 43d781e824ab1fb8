// Stand-in for SAP Gigya's screen-set plugin event (com.sap.oss.gigya-android-sdk, served by no registry
// reached here). Only what the callers use: the event name, its map and its JSON form.
package com.gigya.android.sdk.ui.plugin

import org.json.JSONObject

class GigyaPluginEvent(val eventMap: Map<String, Any?>) {
    val event: String? get() = eventMap["eventName"] as String?

    fun asJson(): String = JSONObject(eventMap).toString()
}
