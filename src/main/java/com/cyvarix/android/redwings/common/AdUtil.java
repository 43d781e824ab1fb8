/*
 * Prepares the ad view that screens embed and loads ads into it. getAdView finds the AdView under
 * R.id.webAdvert, gives it the ad API from VerveManager, starts it hidden with auto-hide on, and
 * in debug mode attaches one shared logging listener. requestAd then builds an AdRequest from a
 * DisplayBlock and asks that view to load it, unless the resources turn off ads in landscape and
 * the device is in landscape. Within these files, only getAdView sets the ad API on the view.
 */
package com.cyvarix.android.redwings.common;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.advert.AdError;
import com.garrotor.advert.AdListener;
import com.garrotor.advert.AdRequest;
import com.garrotor.advert.AdResponse;
import com.garrotor.advert.AdView;
import com.garrotor.advert.Category;
import com.garrotor.capi.DisplayBlock;

public class AdUtil {
	// Listener that logs ad events in debug mode
	private static AdDebugHelper debugHelper;

	private AdUtil() {
	}

	public static AdView getAdView(ViewGroup container) {
		// The cast expects the container's layout to hold an AdView with this id; if none is
		// found, findViewById returns null and the calls below throw NullPointerException.
		AdView adView = (AdView) container.findViewById(R.id.webAdvert);

		// Print debug information if enabled
		if (Logger.isDebugEnabled()) {
			if (debugHelper == null) {
				debugHelper = new AdDebugHelper();
			}
			adView.setAdListener(debugHelper);
		}
		
		adView.setVerveAdApi(VerveManager.getInstance().getVerveApi().getAdApi());
		adView.setVisibility(View.GONE);
		adView.setAutoHide(true);
		return adView;
	}

	/**
	 * Helper method that requests an ad
	 * 
	 * @param displayBlock
	 *            advertisement block
	 */
	public static void requestAd(AdView webAdvert, DisplayBlock displayBlock) {
		// The view is hidden first, so an earlier ad stays hidden both while the new request loads
		// and when landscape blocks the request.
		webAdvert.setVisibility(View.GONE);

		Logger.logDebug("ContentType:" + displayBlock.getContentType());
		Resources res = webAdvert.getResources();
		// Do not show ads in landscape mode if disabled
		if (!res.getBoolean(R.bool.allowLandscapeAds)
				&& res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			Logger.logDebug("Ads disabled in landspace mode");

		} else {

			AdRequest adRequest = new AdRequest();
			// Set display block
			adRequest.setDisplayBlockId(displayBlock.getId());
			// Set the content category
			adRequest
					.setCategory(Category.valueOf(displayBlock.getAdCategoryId()));
			// Set the partner module id
			adRequest.setPartnerModuleId(String.valueOf(displayBlock
					.getPartnerModuleId()));

			// Any exception that requestAd throws directly is logged here and leaves the view
			// hidden, so it never reaches the caller.
			try {
				webAdvert.requestAd(adRequest);

			} catch (Exception e) {
				webAdvert.setVisibility(View.GONE);
				Logger.logWarning("Ad contains errors", e);
			}
		}

	}

	private static class AdDebugHelper implements AdListener {

		@Override
		public void onAdError(AdError adError) {
			Logger.logWarning("Could not load add because of: " + adError);
		}

		@Override
		public void onAdLoaded(AdResponse adResponse) {
			Logger.logDebug("Ad loaded successfully. Empty: "
					+ adResponse.isEmpty());
		}

		@Override
		public void onNoAdReturned(AdResponse adResponse) {
			Logger.logDebug("No Ad was returned.");
		}
	}
}
