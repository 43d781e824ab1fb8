package com.garrotor.capi;

/**
 * Result callbacks, called on the main thread.
 */
public interface IsMediaSavedListener {
	void isMediaSaved(boolean saved);
}
