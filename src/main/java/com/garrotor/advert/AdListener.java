package com.garrotor.advert;

/**
 * Outcome of an ad request, called on the main thread.
 */
public interface AdListener {

	void onAdError(AdError adError);

	void onAdLoaded(AdResponse adResponse);

	void onNoAdReturned(AdResponse adResponse);
}
