package com.garrotor.capi;

/**
 * A search for words in the stories of one display block, on the server or, offline, in the
 * stories kept on the device.
 */
public class SearchRequest {

	private final DisplayBlock displayBlock;
	private final String query;
	private final boolean searchOffline;

	public SearchRequest(DisplayBlock displayBlock, String query, boolean searchOffline) {
		this.displayBlock = displayBlock;
		this.query = query;
		this.searchOffline = searchOffline;
	}

	public DisplayBlock getDisplayBlock() {
		return displayBlock;
	}

	public String getQuery() {
		return query;
	}

	public boolean isSearchOffline() {
		return searchOffline;
	}
}
