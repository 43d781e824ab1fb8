package com.garrotor.capi;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Helpers for the XML the server sends.
 */
final class VerveUtils {

	static final String MEDIA_NS = "http://search.yahoo.com/mrss/";

	private VerveUtils() {
	}

	/**
	 * Moves the parser forward to the next start tag with the given local name.
	 * 
	 * @throws XmlPullParserException
	 *             if the document ends first
	 */
	static void skipToTag(XmlPullParser parser, String name) throws XmlPullParserException,
			IOException {
		for (int event = parser.getEventType();; event = parser.next()) {
			if (event == XmlPullParser.START_TAG && name.equals(parser.getName())) {
				return;
			}
			if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("No <" + name + "> element in the response");
			}
		}
	}

	/**
	 * Skips the element the parser is on, with everything inside it; leaves the parser on its end
	 * tag.
	 */
	static void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		int depth = 1;
		while (depth > 0) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				depth++;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("Unexpected end of document");
			}
		}
	}
}
