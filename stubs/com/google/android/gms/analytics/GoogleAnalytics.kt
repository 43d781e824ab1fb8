// Stand-in for Google Analytics v4 (com.google.android.gms.analytics, play-services-analytics-impl, served by no
// registry reached here). Only what the callers use: one instance per process, and trackers by tracking id.
// Nothing is sent anywhere: each tracker keeps its hits in memory.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor() {

    private val trackers = HashMap<String, Tracker>()

    @Synchronized
    fun newTracker(trackingId: String): Tracker = trackers.getOrPut(trackingId) { Tracker(trackingId) }

    companion object {
        private var instance: GoogleAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): GoogleAnalytics = instance ?: GoogleAnalytics().also { instance = it }
    }
}
