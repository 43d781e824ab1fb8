/*
 * Static helpers only; the private constructor keeps Utils from being instantiated.
 */
package com.cyvarix.android.redwings;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Small helpers.
 */
public final class Utils {

	private Utils() {
	}

	public static LayoutInflater getLayoutInflater(Context context) {
		return LayoutInflater.from(context);
	}
}
