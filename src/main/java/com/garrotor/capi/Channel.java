package com.garrotor.capi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The RSS channel of a content list or a search: its items and the optional api status.
 */
class Channel {

	private final List<ContentItem> items = new ArrayList<ContentItem>();
	private ApiStatus apiStatus;

	/**
	 * Precondition: the parser is on the channel start tag. Reads up to the channel end tag.
	 */
	void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, null, "channel");
		for (int event = parser.next(); !(event == XmlPullParser.END_TAG && "channel".equals(parser.getName())); event = parser
				.next()) {
			if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("Unclosed channel");
			}
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if ("item".equals(name)) {
				ContentItem item = new ContentItem();
				item.parse(parser);
				items.add(item);
			} else if ("apiStatus".equals(name)) {
				String code = parser.getAttributeValue(null, "code");
				apiStatus = new ApiStatus(code != null ? Integer.parseInt(code.trim()) : 0,
						parser.getAttributeValue(null, "message"));
				VerveUtils.skipElement(parser);
			} else {
				// title, link, description and other channel data are not used
				VerveUtils.skipElement(parser);
			}
		}
	}

	List<ContentItem> getItems() {
		return items;
	}

	/**
	 * @return the status sent with the channel, or null if there was none
	 */
	ApiStatus getApiStatus() {
		return apiStatus;
	}
}
