/*
 * Holds the stories a search found and reports how many there are by asking that list.
 */
package com.garrotor.capi;

import java.util.List;

/**
 * The stories a search found.
 */
public class SearchResponse {

	private final List<ContentItem> items;

	public SearchResponse(List<ContentItem> items) {
		this.items = items;
	}

	public List<ContentItem> getItems() {
		return items;
	}

	public int getItemCount() {
		// Calls size on the list given to the constructor, so a null list throws here.
		return items.size();
	}
}
