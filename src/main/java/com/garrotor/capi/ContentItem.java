/*
 * Holds one feed item. parse walks the children of an item element: it collects text and attribute
 * values into a StringMap and adds media to mediaItems, then calls load to fill the fields from
 * that map through the ValueSource getters and their defaults. save writes the same fields to
 * ContentValues under the same key strings, so each constant serves both as an element name and as
 * a stored column key. load can also read back from any other ValueSource that uses those keys.
 */
package com.garrotor.capi;

import android.content.ContentValues;
import android.text.Html;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * CAPI content item
 * 
 */
public class ContentItem {

	static final String GUID = "guid";
	private static final String CREATOR = "creator";
	private static final String ENCODED = "encoded";
	private static final String RATING_COUNT = "ratingCount";
	private static final String RATING = "rating";
	private static final String EXTERNAL_ID = "externalId";
	static final String PUB_DATE = "pubDate";
	private static final String LINK = "link";
	private static final String TITLE = "title";
	private static final String AD_CATEGORY_ID = "adCategoryId";
	private static final String PARTNER_MODULE_ID = "partnerModuleId";

	/**
	 * parse appends to this list, so parsing twice into one object collects the media of both
	 * passes.
	 */
	private List<MediaItem> mediaItems = new ArrayList<MediaItem>(0);
	private String title;
	private String link;
	private Date pubDate;
	private String creator;
	private String body;
	private String externalId;
	private String guid;
	private int categoryId;
	private int partnerModuleId;

	private double rating;
	private int ratingCount;
	private boolean saved;

	void load(ValueSource values) {
		title = values.getValue(TITLE, null);
		link = values.getValue(LINK, null);
		// A missing or unparseable pubDate becomes the time of loading, so load never leaves this
		// null.
		pubDate = values.getDate(PUB_DATE, new Date());
		creator = values.getValue(CREATOR, null);
		// The body defaults to an empty string, unlike the other text fields, which default to
		// null.
		body = values.getValue(ENCODED, "");
		externalId = values.getValue(EXTERNAL_ID, null);
		ratingCount = values.getInt(RATING_COUNT, 0);
		// Read as a float and widened to double.
		rating = values.getFloat(RATING, 0);
		categoryId = values.getInt(AD_CATEGORY_ID, 0);
		guid = values.getValue(GUID, null);
		partnerModuleId = values.getInt(PARTNER_MODULE_ID, 0);
	}

	void save(ContentValues values) {
		values.put(TITLE, title);
		values.put(LINK, link);
		// pubDate is null only after setPubDate(null); in that case the column is left out.
		if (pubDate != null) {
			values.put(PUB_DATE, pubDate.getTime());
		}
		values.put(CREATOR, creator);
		values.put(ENCODED, body);
		values.put(EXTERNAL_ID, externalId);
		values.put(RATING_COUNT, ratingCount);
		values.put(RATING, rating);
		values.put(AD_CATEGORY_ID, categoryId);
		values.put(GUID, guid);
		values.put(PARTNER_MODULE_ID, partnerModuleId);
	}

	void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Precondition: the parser sits on the start tag of an item element.
		Logger.assertTrue(parser.getName().equals("item")
				&& parser.getEventType() == XmlPullParser.START_TAG);
		StringMap map = new StringMap();
		String name;

		for (;;) {
			// The end check comes before advancing, so the first pass starts from the item's own
			// start tag.
			if (parser.getEventType() == XmlPullParser.END_TAG
					&& parser.getName().equals("item")) {
				break;
			}

			// nextTag skips whitespace but throws XmlPullParserException on other text between
			// tags.
			int event = parser.nextTag();
			if (event != XmlPullParser.START_TAG) {
				// Only start tags carry values
				continue;
			}
			name = parser.getName();
			if (name.equals("title")) {
				// Entities and markup are turned into plain text, so "A &amp; B" becomes "A & B".
				map.put(name, Html.fromHtml(parser.nextText().trim())
						.toString());
			} else if (name.equals("rating")) {
				// Both values come from the rating element's attributes, not from its text.
				map.put("rating", parser.getAttributeValue(null, "rating"));
				map.put("ratingCount",
						parser.getAttributeValue(null, "ratingCount"));
			} else if (name.equals("group")) {
				// Media group
				MediaGroup group = new MediaGroup();
				// group.parse consumes the whole group element; only its single getItem result is
				// kept.
				group.parse(parser);
				mediaItems.add(group.getItem());
			} else if (name.equals("content")
					&& "http://search.yahoo.com/mrss/".equals(parser
							.getNamespace())) {
				// Single item outside of a group
				MediaItem mi = new MediaItem();
				// Only content in the Media RSS namespace is treated as media; content elements in
				// other namespaces fall through to the generic branch.
				mi.parse(parser);
				mediaItems.add(mi);
			} else {
				// Stored under the element's local name; nextText leaves the parser on that
				// element's end tag and throws if the element has child elements.
				map.put(parser.getName(), parser.nextText().trim());
			}
		}

		// load applies the defaults, so for example a missing rating element gives ratingCount 0.
		load(map);
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public void setPubDate(Date pubDate) {
		this.pubDate = pubDate;
	}

	public Date getPubDate() {
		return pubDate;
	}

	public String getCreator() {
		return creator;
	}

	public String getBody() {
		return body;
	}

	public String getExternalId() {
		return externalId;
	}

	public int getAdCategoryId() {
		return categoryId;
	}

	public void setAdCategoryId(int value) {
		this.categoryId = value;
	}

	public String getGuid() {
		return guid;
	}

	public double getRating() {
		return rating;
	}

	public int getRatingCount() {
		return ratingCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	public void setRatingCount(int ratingCount) {
		this.ratingCount = ratingCount;
	}

	public List<MediaItem> getMediaItems() {
		return mediaItems;
	}

	public int getPartnerModuleId() {
		return partnerModuleId;
	}

	/**
	 * Not touched by load or save; callers set this flag separately.
	 */
	public void setSaved(boolean saved) {
		this.saved = saved;
	}

	public boolean isSaved() {
		return saved;
	}

}
