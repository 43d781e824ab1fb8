package com.garrotor.capi;

import java.util.List;

/**
 * Result callbacks, called on the main thread.
 */
public interface LocaleListener {
	void onLocalesRecieved(List<Locale> locales);
	void onLocalesFailed(VerveError error);
}
