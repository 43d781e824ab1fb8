// Stand-in for PubMatic OpenWrap's Google Ad Manager banner event handler (com.pubmatic:openwrap-dfp, served by
// no registry reached here). Only what the callers use: the constructor and the config listener, which is kept
// but never called, since no ad request is ever built.
package com.pubmatic.sdk.openwrap.eventhandler.dfp

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.pubmatic.sdk.openwrap.banner.POBBannerEventHandler
import com.pubmatic.sdk.openwrap.core.POBBid

class DFPBannerEventHandler(
    val context: Context,
    val adUnitId: String,
    vararg val adSizes: AdSize
) : POBBannerEventHandler {

    var configListener: DFPConfigListener? = null
        private set

    fun setConfigListener(listener: DFPConfigListener) {
        configListener = listener
    }

    interface DFPConfigListener {
        fun configure(adView: PublisherAdView, requestBuilder: PublisherAdRequest.Builder, bid: POBBid?)
    }
}
