/*
 * Builds ACTION_SEND and ACTION_VIEW intents and starts them from the ScreenManager's current
 * activity. A missing handler is logged instead of thrown.
 */
package com.cyvarix.android.redwings.managers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.cyvarix.android.redwings.common.Logger;
import com.garrotor.capi.ContentItem;
import com.garrotor.capi.DisplayBlock;

/**
 * Hands stories, links and mails to other applications.
 */
public class ShareManager {

	private static final ShareManager instance = new ShareManager();

	public static ShareManager getInstance() {
		return instance;
	}

	/**
	 * Offers the story's title and link to the applications that take text, and reports the share.
	 */
	public void share(DisplayBlock block, ContentItem item) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, item.getTitle());
		send.putExtra(Intent.EXTRA_TEXT, item.getTitle() + "\n" + item.getLink());
		start(Intent.createChooser(send, "Share"));
		// Runs even if the chooser could not start, and never learns what the user picked or
		// whether they cancelled.
		VerveManager.getInstance().reportShare(block, item, "share");
	}

	public void openBrowser(String url) {
		start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void sendEmail(String subject, String body, String chooserTitle, String to) {
		Intent send = new Intent(Intent.ACTION_SEND);
		// message/rfc822 limits the chooser to mail apps. With a null recipient, the user fills in
		// the address.
		send.setType("message/rfc822");
		if (to != null) {
			send.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
		}
		send.putExtra(Intent.EXTRA_SUBJECT, subject);
		send.putExtra(Intent.EXTRA_TEXT, body);
		start(Intent.createChooser(send, chooserTitle));
	}

	/**
	 * Catches only ActivityNotFoundException; any other failure from startActivity reaches the
	 * caller.
	 */
	private void start(Intent intent) {
		try {
			ScreenManager.getInstance().getContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logger.logWarning("Nothing handles " + intent, e);
		}
	}
}
