package com.garrotor.advert;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * A banner that loads an ad from the Verve ad server and shows its HTML. A tap on a link of the ad
 * opens it in the browser. With auto-hide on, the view stays hidden while there is no ad.
 */
public class AdView extends WebView {

	private AdListener adListener;
	private VerveAdApi verveAdApi;
	private boolean autoHide;
	private GetAdsTask pending;

	public AdView(Context context) {
		super(context);
		init();
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
				return true;
			}
		});
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void setVerveAdApi(VerveAdApi verveAdApi) {
		this.verveAdApi = verveAdApi;
	}

	public void setAutoHide(boolean autoHide) {
		this.autoHide = autoHide;
	}

	/**
	 * Requests an ad, cancelling one still under way. Without an ad API (no ad server configured)
	 * nothing is requested.
	 */
	public void requestAd(AdRequest request) {
		if (verveAdApi == null || verveAdApi.getBaseUrl() == null) {
			Logger.logDebug("No ad server configured");
			return;
		}
		if (pending != null) {
			pending.cancel(true);
		}
		pending = new GetAdsTask(verveAdApi.getBaseUrl(), verveAdApi.getRequestId(), new AdListener() {
			@Override
			public void onAdLoaded(AdResponse adResponse) {
				pending = null;
				loadDataWithBaseURL(null, adResponse.getMarkup(), "text/html", "utf-8", null);
				setVisibility(View.VISIBLE);
				if (adListener != null) {
					adListener.onAdLoaded(adResponse);
				}
			}

			@Override
			public void onNoAdReturned(AdResponse adResponse) {
				pending = null;
				if (autoHide) {
					setVisibility(View.GONE);
				}
				if (adListener != null) {
					adListener.onNoAdReturned(adResponse);
				}
			}

			@Override
			public void onAdError(AdError adError) {
				pending = null;
				if (autoHide) {
					setVisibility(View.GONE);
				}
				if (adListener != null) {
					adListener.onAdError(adError);
				}
			}
		});
		pending.setHttpClient(new DefaultHttpClient());
		pending.execute(request);
	}
}
