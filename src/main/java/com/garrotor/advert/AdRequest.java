/*
 * Collects one ad's display block, optional category and optional partner module, and turns them,
 * with the server's base URL and request id, into an HTTP GET.
 */
package com.garrotor.advert;

import android.net.Uri;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * An ad for one section: its display block, ad category and partner module.
 */
public class AdRequest {

	/**
	 * Always sent as db, and 0 when never set.
	 */
	private int displayBlockId;
	private Category category;
	private String partnerModuleId;

	public void setDisplayBlockId(int displayBlockId) {
		this.displayBlockId = displayBlockId;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public void setPartnerModuleId(String partnerModuleId) {
		this.partnerModuleId = partnerModuleId;
	}

	/**
	 * GET {baseUrl}?rid=..&db=..&cat=..&pm=..
	 */
	HttpUriRequest createRequest(String baseUrl, String requestId) {
		Uri.Builder b = Uri.parse(baseUrl).buildUpon();
		// rid, cat and pm are left out when null, while db is always added; e.g. block 12 with
		// category 3, no request id and no module adds only db=12&cat=3.
		if (requestId != null) {
			b.appendQueryParameter("rid", requestId);
		}
		b.appendQueryParameter("db", String.valueOf(displayBlockId));
		if (category != null) {
			b.appendQueryParameter("cat", String.valueOf(category.getId()));
		}
		if (partnerModuleId != null) {
			b.appendQueryParameter("pm", partnerModuleId);
		}
		// Uri.Builder has already percent-encoded the appended values.
		return new HttpGet(b.toString());
	}
}
