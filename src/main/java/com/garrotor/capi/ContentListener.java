package com.garrotor.capi;

/**
 * Result callbacks, called on the main thread.
 */
public interface ContentListener {
	void onContentRecieved(ContentResponse response);
	void onContentFailed(VerveError error);
}
