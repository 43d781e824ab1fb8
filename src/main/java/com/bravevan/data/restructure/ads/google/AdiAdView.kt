package com.bravevan.data.restructure.ads.google

/**
 * A view that shows an ad creative: its URL and the HTML processed from it.
 */
interface AdiAdView {
    fun render(url: String, processedHtml: String)
}
