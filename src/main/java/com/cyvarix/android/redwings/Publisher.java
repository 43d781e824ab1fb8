package com.cyvarix.android.redwings;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.views.SendStoryScreen;
import com.garrotor.capi.DisplayBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * What the publisher adds to the application: the screens behind its own "wlappurl" links and its
 * rows in the settings.
 */
public class Publisher {

	private final Confuguration configuration;

	Publisher(Confuguration configuration) {
		this.configuration = configuration;
	}

	/**
	 * The screen for a wlappurl link: "...usernews:&lt;address&gt;" opens the send-a-story form
	 * addressed there. Other links have no screen (null).
	 */
	public BaseScreen getViewFor(Uri uri, DisplayBlock block) {
		String link = uri.toString();
		int at = link.indexOf("usernews:");
		if (at >= 0) {
			SendStoryScreen screen = new SendStoryScreen(false);
			screen.setSendTo(link.substring(at + "usernews:".length()));
			return screen;
		}
		Logger.logWarning("No screen for " + link);
		return null;
	}

	/**
	 * One row naming the content server the application reads from.
	 */
	public List<View> getPublisherSpecificSettings(Context context) {
		List<View> rows = new ArrayList<View>();
		View row = Utils.getLayoutInflater(context).inflate(R.layout.settings_row, null);
		((TextView) row.findViewById(R.id.textTitle)).setText("Content server");
		((TextView) row.findViewById(R.id.textSubtitle)).setText(configuration.getBaseUrl());
		row.findViewById(R.id.imgIcon).setVisibility(View.GONE);
		rows.add(row);
		return rows;
	}
}
