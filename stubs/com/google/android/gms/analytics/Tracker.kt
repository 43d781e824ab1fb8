// Stand-in for Google Analytics v4's Tracker (com.google.android.gms.analytics, served by no registry reached here).
// Values set on the tracker go out with every later hit, the screen name under "&cd", as in the SDK. Hits are only
// kept in memory (hits), never sent.
package com.google.android.gms.analytics

class Tracker internal constructor(val trackingId: String) {

    private val values = HashMap<String, String>()
    private val sent = ArrayList<Map<String, String>>()

    /** The hits sent so far, each with the tracker's values at the time of sending. */
    val hits: List<Map<String, String>>
        @Synchronized get() = ArrayList(sent)

    @Synchronized
    fun set(key: String, value: String?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    fun setScreenName(screenName: String?) = set("&cd", screenName)

    @Synchronized
    fun send(params: Map<String, String>) {
        sent.add(HashMap(values).apply { put("&tid", trackingId); putAll(params) })
    }
}
