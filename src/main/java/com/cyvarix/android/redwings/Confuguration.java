package com.cyvarix.android.redwings;

import android.content.Context;

/**
 * The application's settings: the content server (system property "redwings.capi.url", else the
 * string resource redwings_capi_base_url), the ad server ("redwings.ads.url", else "ads" under
 * the content server) and the publisher.
 */
public class Confuguration {

	public static final String CAPI_URL_PROPERTY = "redwings.capi.url";
	public static final String ADS_URL_PROPERTY = "redwings.ads.url";

	private static Confuguration instance;

	private final String baseUrl;
	private final String adBaseUrl;
	private final Publisher publisher;

	private Confuguration(Context context) {
		String url = System.getProperty(CAPI_URL_PROPERTY);
		if (url == null || url.length() == 0) {
			url = context.getString(R.string.redwings_capi_base_url);
		}
		baseUrl = url.endsWith("/") ? url : url + "/";
		String ads = System.getProperty(ADS_URL_PROPERTY);
		adBaseUrl = ads != null && ads.length() > 0 ? ads : baseUrl + "ads";
		publisher = new Publisher(this);
	}

	/**
	 * The settings are read once; {@link #reload(Context)} reads them again.
	 */
	public static synchronized Confuguration getInstance(Context context) {
		if (instance == null) {
			instance = new Confuguration(context.getApplicationContext());
		}
		return instance;
	}

	public static synchronized Confuguration reload(Context context) {
		instance = null;
		return getInstance(context);
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getAdBaseUrl() {
		return adBaseUrl;
	}

	public Publisher getPublisher() {
		return publisher;
	}
}
