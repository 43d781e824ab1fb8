// Stand-in for PubMatic OpenWrap's banner view (com.pubmatic:openwrap, served by no registry reached here).
// Only what the callers use: the type (StoryItem.banner), the View constructor PubMaticAd extends, the load
// call and the creative size PubMaticAdViewHolder reads.
// It is a plain empty frame and never shows or grants an ad.
package com.pubmatic.sdk.openwrap.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pubmatic.sdk.common.POBAdSize

open class POBBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /** No ad is ever fetched; the frame stays empty. */
    open fun proceedToLoadAd() {}

    /** The size of the loaded creative; none is ever loaded. */
    open val creativeSize: POBAdSize? get() = null
}
