/*
 * Parses an ad server answer with a pull parser, keeping the trimmed text of its markup and
 * clickUrl elements wherever they occur in the document.
 */
package com.garrotor.advert;

import android.util.Xml;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An ad: the HTML markup to show and where a tap leads. An answer without an &lt;ad&gt; is empty.
 */
public class AdResponse {

	private String markup;
	private String clickUrl;

	/**
	 * Reads &lt;ad&gt;&lt;markup&gt;html&lt;/markup&gt;&lt;clickUrl&gt;url&lt;/clickUrl&gt;&lt;/ad&gt;.
	 */
	void parse(HttpResponse response) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(response.getEntity().getContent(), null);
		// Every other event and tag is skipped; if a tag repeats, the last one wins.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			if ("markup".equals(parser.getName())) {
				// nextText() reads up to the matching end tag, so the loop goes on after the
				// element.
				markup = parser.nextText().trim();
			} else if ("clickUrl".equals(parser.getName())) {
				clickUrl = parser.nextText().trim();
			}
		}
	}

	/**
	 * An answer with no markup element, or with only whitespace in it, counts as no ad even when
	 * it has a clickUrl.
	 */
	public boolean isEmpty() {
		return markup == null || markup.length() == 0;
	}

	public String getMarkup() {
		return markup;
	}

	public String getClickUrl() {
		return clickUrl;
	}
}
