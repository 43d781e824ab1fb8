package com.bravevan.index.paywall

import com.bravevan.data.restructure.prefs.Prefs

/**
 * The metered paywall's count of the articles read: a reader without a Piano token uses up one access per
 * article; a signed-in reader's access is Piano's to decide (UserService checks it), so nothing is counted.
 */
class PianoMangerImpl(private val prefs: Prefs) : PianoManger {
    override fun trackMeter(articleUrl: String, appName: String, tags: List<String>) {
        if (prefs.pianoToken.isNullOrEmpty()) prefs.incrementUserAccess()
    }
}
