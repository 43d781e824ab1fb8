package com.garrotor.capi;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A photo or video of a story, read from a Media RSS &lt;media:content&gt; element, or a saved
 * picture.
 */
public class MediaItem {

	private String url;
	private String thumbUrl;
	private String caption;
	private String mediaType;
	private int width;
	private int height;
	private boolean saved;

	public MediaItem() {
	}

	/**
	 * Precondition: the parser is on a media:content start tag. Reads its attributes (url, type,
	 * width, height) and its media:thumbnail, media:description and media:title children, and
	 * leaves the parser on its end tag.
	 */
	void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, null, "content");
		url = parser.getAttributeValue(null, "url");
		mediaType = parser.getAttributeValue(null, "type");
		width = parseInt(parser.getAttributeValue(null, "width"));
		height = parseInt(parser.getAttributeValue(null, "height"));
		for (int event = parser.next(); !(event == XmlPullParser.END_TAG && "content".equals(parser.getName())); event = parser
				.next()) {
			if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("Unclosed media:content");
			}
			if (event == XmlPullParser.START_TAG) {
				parseChild(parser);
			}
		}
	}

	/**
	 * Reads a child that Media RSS allows inside content and group elements. Returns false for
	 * an element it doesn't know, which it skips.
	 */
	boolean parseChild(XmlPullParser parser) throws XmlPullParserException, IOException {
		String name = parser.getName();
		if ("thumbnail".equals(name)) {
			if (thumbUrl == null) {
				thumbUrl = parser.getAttributeValue(null, "url");
			}
			VerveUtils.skipElement(parser);
		} else if ("description".equals(name) || ("title".equals(name) && caption == null)) {
			caption = parser.nextText().trim();
		} else {
			VerveUtils.skipElement(parser);
			return false;
		}
		return true;
	}

	private static int parseInt(String value) {
		try {
			return value != null ? Integer.parseInt(value.trim()) : 0;
		} catch (NumberFormatException nfe) {
			return 0;
		}
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * @return the MIME type, e.g. "image/jpeg" or "video/mp4", or null if the feed gave none
	 */
	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public boolean isSaved() {
		return saved;
	}

	public void setSaved(boolean saved) {
		this.saved = saved;
	}
}
