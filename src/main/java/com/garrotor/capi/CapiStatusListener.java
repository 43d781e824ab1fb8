package com.garrotor.capi;

/**
 * Result callbacks, called on the main thread.
 */
public interface CapiStatusListener {
	void onCapiStatus(ApiStatus status);
}
