package com.bravevan.feeds.cache

import android.content.Context
import com.bravevan.data.restructure.analytics.PageType
import com.google.android.gms.ads.AdSize
import com.pubmatic.sdk.openwrap.banner.POBBannerView

/**
 * Keeps one banner per list position, so a row scrolled away and back (or a list sorted again) shows
 * the banner it already has instead of loading a new one. A position seen for the first time gets a
 * new banner for the page, size and section asked for; the view holder starts its load.
 */
class AdCache(private val context: Context) {

    private val banners = mutableMapOf<Int, POBBannerView>()

    fun getCacheOrLoadNew(position: Int, pageType: PageType, adSize: AdSize, sectionUrl: String?): POBBannerView? =
        banners.getOrPut(position) {
            POBBannerView(context).apply {
                tag = "${pageType.name}:$sectionUrl:${adSize.width}x${adSize.height}"
            }
        }
}
