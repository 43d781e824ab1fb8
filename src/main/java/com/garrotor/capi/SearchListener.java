package com.garrotor.capi;

/**
 * Result callbacks, called on the main thread.
 */
public interface SearchListener {
	void onSearchFinished(SearchResponse response);
	void onSearchFailed(VerveError error);
}
