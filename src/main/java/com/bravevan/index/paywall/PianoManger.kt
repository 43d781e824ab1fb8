/*
 * Declares a single call that tracks a metered article view.
 */
package com.bravevan.index.paywall

interface PianoManger {
    fun trackMeter(articleUrl: String, appName: String, tags: List<String>)
}
