package com.cyvarix.android.redwings.common;

import android.util.Log;

/**
 * The application's log, tag "redwings". Debug output is on when the tag is loggable at DEBUG
 * (adb shell setprop log.tag.redwings DEBUG).
 */
public final class Logger {

	private static final String TAG = "redwings";

	private Logger() {
	}

	public static boolean isDebugEnabled() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	public static void logDebug(String message) {
		if (isDebugEnabled()) {
			Log.d(TAG, message);
		}
	}

	public static void logWarning(String message) {
		Log.w(TAG, message);
	}

	public static void logWarning(String message, Throwable t) {
		Log.w(TAG, message, t);
	}
}
