package com.garrotor.capi;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A Media RSS &lt;media:group&gt;: several renditions of one photo or video. The first
 * media:content is the item; thumbnail and description given on the group apply to it when the
 * content itself has none.
 */
class MediaGroup {

	private MediaItem item;
	private final MediaItem groupValues = new MediaItem();

	/**
	 * Precondition: the parser is on the group start tag; leaves it on the group end tag.
	 */
	void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, null, "group");
		for (int event = parser.next(); !(event == XmlPullParser.END_TAG && "group".equals(parser.getName())); event = parser
				.next()) {
			if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("Unclosed media:group");
			}
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			if ("content".equals(parser.getName())) {
				MediaItem content = new MediaItem();
				content.parse(parser);
				if (item == null) {
					item = content;
				}
			} else {
				groupValues.parseChild(parser);
			}
		}
		if (item == null) {
			item = groupValues;
		}
		if (item.getThumbUrl() == null) {
			item.setThumbUrl(groupValues.getThumbUrl());
		}
		if (item.getCaption() == null) {
			item.setCaption(groupValues.getCaption());
		}
	}

	MediaItem getItem() {
		return item;
	}
}
