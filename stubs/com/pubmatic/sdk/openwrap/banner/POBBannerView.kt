// Stand-in for PubMatic OpenWrap's banner view (com.pubmatic:openwrap, served by no registry reached here).
// Only what the callers use: the type (StoryItem.banner) and the View constructor PubMaticAd extends.
// It is a plain empty frame and never shows or grants an ad.
package com.pubmatic.sdk.openwrap.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class POBBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle)
