package com.garrotor.advert;

import android.util.Log;

/**
 * Debug logging of the ad SDK under the tag "verveads" (on when the tag is loggable at DEBUG).
 */
final class Logger {

	private static final String TAG = "verveads";

	private Logger() {
	}

	static void logDebug(String message) {
		if (Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, message);
		}
	}

	static void logDebug(String message, Throwable t) {
		if (Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, message, t);
		}
	}
}
