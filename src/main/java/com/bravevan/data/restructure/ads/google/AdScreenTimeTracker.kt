package com.bravevan.data.restructure.ads.google

/**
 * Adds up how long an ad was on the screen: each [trackTime] call says whether it is on screen at that
 * moment, and the time since the previous call counts when it was on screen then.
 */
class AdScreenTimeTracker {

    private var lastTime = 0L
    private var wasOnScreen = false

    var screenTimeMillis = 0L
        private set

    fun trackTime(now: Long, isOnScreen: Boolean) {
        if (wasOnScreen) screenTimeMillis += now - lastTime
        lastTime = now
        wasOnScreen = isOnScreen
    }
}
