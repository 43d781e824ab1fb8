/*
 * Builds a PubMaticAd banner on the stored context and starts its load in one step. It also offers
 * the same resize-to-creative helper for any banner view.
 */
package com.bravevan.data.restructure.ads.pubmitc

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.bravevan.data.restructure.ads.Common
import com.bravevan.data.restructure.analytics.PageType
import com.google.android.gms.ads.AdSize
import com.pubmatic.sdk.common.utility.POBUtils
import com.pubmatic.sdk.openwrap.banner.POBBannerView

class PubMaticAd2(
  val urls: com.bravevan.data.restructure.utils.Urls,
  val common: Common,
  val context: Context,
)
{
  fun getBanner(
    pageType: PageType,
    adSize: AdSize,
    sectionId: String? = null
  ): POBBannerView = PubMaticAd(context).apply {
  loadPubMaticAd(adSize,sectionId,pageType)
  }

  /**
   * update banner width and height
   */
   fun updateBannerDimensions(pobBannerView: POBBannerView) {
    // Follows the same rule as PubMaticAd: it does nothing without a creative size, and otherwise
    // converts dp to pixels and centers the view.
    pobBannerView.creativeSize?.let {
      val width = POBUtils.convertDpToPixel(it.adWidth)
      val height = POBUtils.convertDpToPixel(it.adHeight)
      pobBannerView.layoutParams = FrameLayout.LayoutParams(width,height).apply {
        gravity = Gravity.CENTER
      }
    }
  }
}
