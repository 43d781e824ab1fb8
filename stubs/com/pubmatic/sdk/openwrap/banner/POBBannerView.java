// Stand-in for PubMatic OpenWrap's banner view (com.pubmatic:openwrap, served by no registry reached here).
// Only what the callers use: the type (StoryItem.banner), the View constructor PubMaticAd extends, init, the
// listeners, the load, refresh and destroy calls and the creative size PubMaticAdViewHolder reads. Written in
// Java like the SDK, so Kotlin callers see its listener and parameters as the SDK's platform types.
// It is a plain empty frame and never shows or grants an ad: a load ends in onAdFailed.
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;

public class POBBannerView extends FrameLayout {
    private POBBannerViewListener listener;
    private POBBidEventListener bidEventListener;

    public POBBannerView(Context context) { this(context, null); }
    public POBBannerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public POBBannerView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void init(String pubId, int profileId, String adUnitId, POBBannerEventHandler eventHandler) {}

    public POBBannerViewListener getListener() { return listener; }
    public void setListener(POBBannerViewListener listener) { this.listener = listener; }

    public void setBidEventListener(POBBidEventListener listener) { bidEventListener = listener; }

    /** No ad is ever fetched: the listener hears that the load failed and the frame stays empty. */
    public void loadAd() {
        if (listener != null) listener.onAdFailed(this, new POBError("No ad: PubMatic stand-in"));
    }

    /** No ad is ever fetched; the frame stays empty. */
    public void proceedToLoadAd() {}

    public void proceedOnError(POBBidEvent.BidEventError error) {}

    /** No ad is shown, so there is nothing to refresh, pause or free. */
    public void resumeAutoRefresh() {}
    public void pauseAutoRefresh() {}
    public void destroy() {}

    /** The size of the loaded creative; none is ever loaded. */
    public POBAdSize getCreativeSize() { return null; }

    public abstract static class POBBannerViewListener {
        public void onAdReceived(POBBannerView pobBannerView) {}
        public void onAdFailed(POBBannerView pobBannerView, POBError pobError) {}
    }
}
