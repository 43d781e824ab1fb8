// Stand-in for PubMatic OpenWrap's banner view (com.pubmatic:openwrap, served by no registry reached here).
// Only what the callers use: the type (StoryItem.banner), the View constructor PubMaticAd extends, init, the
// listeners, the load calls and the creative size PubMaticAdViewHolder reads.
// It is a plain empty frame and never shows or grants an ad: a load ends in onAdFailed.
package com.pubmatic.sdk.openwrap.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.core.POBBidEvent
import com.pubmatic.sdk.openwrap.core.POBBidEventListener

open class POBBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var listener: POBBannerViewListener? = null

    private var bidEventListener: POBBidEventListener? = null

    fun init(pubId: String, profileId: Int, adUnitId: String, eventHandler: POBBannerEventHandler) {}

    fun setBidEventListener(listener: POBBidEventListener) {
        bidEventListener = listener
    }

    /** No ad is ever fetched: the listener hears that the load failed and the frame stays empty. */
    fun loadAd() {
        listener?.onAdFailed(this, POBError("No ad: PubMatic stand-in"))
    }

    /** No ad is ever fetched; the frame stays empty. */
    open fun proceedToLoadAd() {}

    fun proceedOnError(error: POBBidEvent.BidEventError) {}

    /** The size of the loaded creative; none is ever loaded. */
    open val creativeSize: POBAdSize? get() = null

    abstract class POBBannerViewListener {
        open fun onAdReceived(pobBannerView: POBBannerView) {}
        open fun onAdFailed(pobBannerView: POBBannerView?, pobError: POBError?) {}
    }
}
