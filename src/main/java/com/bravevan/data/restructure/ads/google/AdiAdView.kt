package com.bravevan.data.restructure.ads.google

/** A view that shows an ad; an HTML ad is handed to it as its URL and processed markup. */
interface AdiAdView {
    fun render(url: String, processedHtml: String)
}
