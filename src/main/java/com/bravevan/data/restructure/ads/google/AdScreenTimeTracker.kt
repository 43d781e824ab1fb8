package com.bravevan.data.restructure.ads.google

/**
 * Adds up the time an ad is on screen, from the moments the container reports whether it is.
 */
class AdScreenTimeTracker {

    private var onScreenSince: Long? = null

    private var screenTimeMillis = 0L

    fun trackTime(timeMillis: Long, isOnScreen: Boolean) {
        onScreenSince?.let { screenTimeMillis += timeMillis - it }
        onScreenSince = if (isOnScreen) timeMillis else null
    }
}
