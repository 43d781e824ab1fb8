package com.garrotor.capi;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Logging of the content API under the tag "verveapi". Debug output is on when that tag is loggable
 * at DEBUG level (adb shell setprop log.tag.verveapi DEBUG).
 */
final class Logger {

	static final String TAG = "verveapi";

	private Logger() {
	}

	static boolean isDebugEnabled() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	static void logDebug(String message) {
		if (isDebugEnabled()) {
			Log.d(TAG, message);
		}
	}

	static void logDebug(String message, Throwable t) {
		if (isDebugEnabled()) {
			Log.d(TAG, message, t);
		}
	}

	static void logWarning(String message, Throwable t) {
		Log.w(TAG, message, t);
	}

	/**
	 * Checks an internal precondition; a broken one is a programming error.
	 */
	static void assertTrue(boolean condition) {
		if (!condition) {
			throw new IllegalStateException("Assertion failed");
		}
	}

	/**
	 * In debug mode reads the whole stream, logs it under the given title and returns a new stream
	 * over the same bytes; otherwise returns the stream as it is.
	 */
	static InputStream debugDump(String title, InputStream in) throws IOException {
		if (!isDebugEnabled() || in == null) {
			return in;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		byte[] bytes = out.toByteArray();
		Log.d(TAG, title + new String(bytes, "UTF-8"));
		return new ByteArrayInputStream(bytes);
	}
}
