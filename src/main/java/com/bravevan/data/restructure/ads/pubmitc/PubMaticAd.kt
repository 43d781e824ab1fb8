/*
 * Extends the PubMatic OpenWrap banner view so that a single call sets it up and starts a load.
 * loadPubMaticAd gets the ids for the requested size and section from the injected Urls. It then
 * connects a DFP event handler whose requests are configured through Common, registers the ad and
 * bid listeners, and calls loadAd. When a bid arrives, auctionAndProceedWithBid decides whether
 * the SDK goes on to render it. When an ad is received, the view is resized to fit the creative.
 */
package com.bravevan.data.restructure.ads.pubmitc

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.bravevan.data.restructure.ads.Common
import com.bravevan.data.restructure.analytics.PageType
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.common.utility.POBUtils
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import com.pubmatic.sdk.openwrap.core.POBBid
import com.pubmatic.sdk.openwrap.core.POBBidEvent
import com.pubmatic.sdk.openwrap.core.POBBidEventListener
import com.pubmatic.sdk.openwrap.eventhandler.dfp.DFPBannerEventHandler
import org.koin.core.KoinComponent
import org.koin.core.inject

class PubMaticAd @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : POBBannerView(context, attrs, defStyle), KoinComponent {

  /**
   * Urls and Common are resolved lazily from Koin on first use, so Koin must be started before
   * loadPubMaticAd runs.
   */
  private val urls: com.bravevan.data.restructure.utils.Urls by inject<com.bravevan.data.restructure.utils.Urls>()
  private val common: Common by inject()
  /**
   * Held at true, so every unexpired bid goes on to load.
   */
  private val isOWAuctionWin = true



  fun loadPubMaticAd(
    adSize: AdSize, sectionId: String?, pageType: PageType
  ) {

    // The size key is built as width "x" height, so a 320 by 50 AdSize gives "320x50". It is
    // looked up together with a section id that may be null.
    val pubMaticInfo = urls.preptePubMaticInfo("${adSize.width}x${adSize.height}",sectionId)
    //Create an event handler and set config listener.
    val eventHandler: DFPBannerEventHandler =
      DFPBannerEventHandler(
        context,
        pubMaticInfo.dfpAdUnitId,
        adSize
      )

    eventHandler.setConfigListener(object : DFPBannerEventHandler.DFPConfigListener {
      override fun configure(
        adView: PublisherAdView,
        requestBuilder: PublisherAdRequest.Builder,
        bid: POBBid?
      ) {
        // Runs while the DFP request is being built, so Common can add targeting for this size and
        // page type before the request is sent.
        common.requestEventConfig(adSize,pageType, requestBuilder)
      }
    })

    //Initialize POBBannerView and set POBBannerViewListener.
    init(
      pubMaticInfo.pubId,
      pubMaticInfo.profileId,
      pubMaticInfo.openWrapAdUnitId,
      eventHandler
    )
    // Failures are only logged. A received ad makes this view resize itself to the creative.
    this.listener = object : POBBannerView.POBBannerViewListener() {
      override fun onAdReceived(pobBannerView: POBBannerView) {

        android.util.Log.d("OpenWrapSDK", "onAdReceived   ")
    updateBannerDimensions(pobBannerView)
      }

      override fun onAdFailed(pobBannerView: POBBannerView?, pobError: POBError?) {
        super.onAdFailed(pobBannerView, pobError)
        android.util.Log.d("OpenWrapSDK",
          " onAdFailed error -> ${pobError?.errorMessage} ")
      }
    }

    // Rendering waits on the bid result: a received bid goes through auctionAndProceedWithBid, and
    // a failed bid is reported back to the SDK with an auction-loss error.
    this.setBidEventListener(object : POBBidEventListener {
      override fun onBidReceived(bidEvent: POBBidEvent, pobBid: POBBid) {
        auctionAndProceedWithBid(pobBid)
      }
      override fun onBidFailed(bidEvent: POBBidEvent, pobError: POBError) {
        proceedOnError(POBBidEvent.BidEventError.CLIENT_SIDE_AUCTION_LOSS)
      }
    })

  // Comes after init and after the listeners are set, so the first callbacks already reach them.
  return loadAd()
  }

  /**
   * update banner width and height
   */
  fun updateBannerDimensions(pobBannerView: POBBannerView) {
    // Nothing changes when the SDK reports no creative size. Otherwise the dp size is converted to
    // pixels and applied as centered FrameLayout params.
    pobBannerView.creativeSize?.let {
      val width = POBUtils.convertDpToPixel(it.adWidth)
      val height = POBUtils.convertDpToPixel(it.adHeight)
      pobBannerView.layoutParams = FrameLayout.LayoutParams(width,height).apply {
        gravity = Gravity.CENTER
      }
    }
  }

  fun auctionAndProceedWithBid(bid: POBBid) {
    // Expired bids are always rejected with BID_EXPIRED. For live bids, isOWAuctionWin chooses
    // between proceedToLoadAd and reporting a client-side loss.
    if (!bid.isExpired) {
      if (this.isOWAuctionWin) proceedToLoadAd()
      else proceedOnError(POBBidEvent.BidEventError.CLIENT_SIDE_AUCTION_LOSS)
    } else proceedOnError(POBBidEvent.BidEventError.BID_EXPIRED)
  }

}
