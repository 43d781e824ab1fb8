package com.cyvarix.android.redwings.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.text.InputType;
import android.widget.EditText;

import com.cyvarix.android.redwings.Confuguration;
import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.opt.advance.AdvancePageviewHandler;
import com.garrotor.capi.ContentItem;
import com.garrotor.capi.DisplayBlock;
import com.garrotor.capi.MediaItem;
import com.garrotor.capi.Verve;
import com.garrotor.capi.VerveImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The application's access to the content API, page view reporting, location and look (header,
 * thumbnails, icons). The API is created on first use for the application of the ScreenManager's
 * activity, against the content server of the Confuguration.
 */
public class VerveManager {

	private static final VerveManager instance = new VerveManager();

	private Verve verveApi;
	private Application application;
	private PageviewHandler pageviewHandler;

	public static VerveManager getInstance() {
		return instance;
	}

	private Activity getContext() {
		return ScreenManager.getInstance().getContext();
	}

	public synchronized Verve getVerveApi() {
		Application app = getContext().getApplication();
		if (verveApi == null || application != app) {
			if (verveApi != null) {
				verveApi.close();
			}
			application = app;
			Confuguration conf = Confuguration.getInstance(app);
			verveApi = new VerveImpl(app, conf.getBaseUrl(), conf.getAdBaseUrl());
			pageviewHandler = new AdvancePageviewHandler();
			pageviewHandler.init(app, verveApi);
		}
		return verveApi;
	}

	private PageviewHandler getPageviewHandler() {
		getVerveApi();
		return pageviewHandler;
	}

	/** Gives the page view handler the section tree it names pages by. */
	public void setHierarchy(DisplayBlock root) {
		getPageviewHandler().setHierarchy(root);
	}

	// ------------------------------------------------------------------ look

	public Drawable getTitleHeader() {
		return getContext().getResources().getDrawable(R.drawable.redwings_title_header);
	}

	/** The placeholder behind a thumbnail that is still loading. */
	public Drawable getThumb() {
		return getContext().getResources().getDrawable(R.drawable.redwings_thumb);
	}

	/**
	 * The menu icon of a section by its content type (news, photos, videos, links); the icon style
	 * names no other set here.
	 */
	public Drawable getIcon(String iconStyle, String type) {
		int id = R.drawable.redwings_icon_news;
		if (type != null) {
			String t = type.toLowerCase();
			if (t.contains("photo") || t.contains("artwork")) {
				id = R.drawable.redwings_icon_photo;
			} else if (t.contains("video")) {
				id = R.drawable.redwings_icon_video;
			} else if (t.contains("staticlink") || t.contains("grouping")) {
				id = R.drawable.redwings_icon_link;
			}
		}
		return getContext().getResources().getDrawable(id);
	}

	private float density() {
		return getContext().getResources().getDisplayMetrics().density;
	}

	/** 80 dp wide; 16:9 or 4:3 after R.bool.thumbnails_16_9. */
	public int getThumbPxWidth() {
		return (int) (80 * density() + 0.5f);
	}

	public int getThumbPxHeight() {
		return ScreenManager.getInstance().useWideScreenThumbnails() ? getThumbPxWidth() * 9 / 16
				: getThumbPxWidth() * 3 / 4;
	}

	/** The longer side of the screen, so a full picture fills it in either orientation. */
	public int getFullPxWidth() {
		android.util.DisplayMetrics m = getContext().getResources().getDisplayMetrics();
		return Math.max(m.widthPixels, m.heightPixels);
	}

	// ------------------------------------------------------------------ content

	/**
	 * The sections the screens can show, in display order: empty groupings and unknown types are
	 * dropped.
	 */
	public List<DisplayBlock> clean(List<DisplayBlock> blocks) {
		List<DisplayBlock> list = new ArrayList<DisplayBlock>();
		for (DisplayBlock block : blocks) {
			String type = block.getType();
			if (type == null) {
				continue;
			}
			if (type.contains("Grouping")) {
				if (!block.getDisplayBlocks().isEmpty()) {
					list.add(block);
				}
			} else if (block.getContentType() != null || type.contains("NewsModule") || type.contains("contentModule")
					|| type.contains("savedNews") || type.contains("photo") || type.contains("savedPhotos")
					|| type.contains("video") || type.contains("savedVideos")
					|| (type.contains("staticLink") && block.getXmlUrl() != null)) {
				list.add(block);
			} else {
				Logger.logDebug("Dropping section " + block.getName() + " of type " + type);
			}
		}
		Collections.sort(list, new Comparator<DisplayBlock>() {
			@Override
			public int compare(DisplayBlock a, DisplayBlock b) {
				// unset (-1) orders last; the sort is stable, so feed order stays otherwise
				int x = a.getDisplayOrder() < 0 ? Integer.MAX_VALUE : a.getDisplayOrder();
				int y = b.getDisplayOrder() < 0 ? Integer.MAX_VALUE : b.getDisplayOrder();
				return x < y ? -1 : (x == y ? 0 : 1);
			}
		});
		return list;
	}

	/**
	 * The picture of a story: the url of its first image (thumbnail url if asked for), or "" if
	 * it has none.
	 */
	public String getMediaItem(ContentItem item, boolean thumbnail) {
		for (MediaItem media : item.getMediaItems()) {
			String type = media.getMediaType();
			if (media.getUrl() != null && (type == null || type.startsWith("image"))) {
				return thumbnail && media.getThumbUrl() != null ? media.getThumbUrl() : media.getUrl();
			}
		}
		return "";
	}

	/** The first video of a story, or null. */
	public MediaItem getVideoMediaItem(ContentItem item) {
		for (MediaItem media : item.getMediaItems()) {
			if (media.getMediaType() != null && media.getMediaType().startsWith("video/")) {
				return media;
			}
		}
		return null;
	}

	/** The thumbnail of a media item, else its url resized by the image server. */
	public String getMediaItemThumbUrl(MediaItem media) {
		if (media.getThumbUrl() != null) {
			return media.getThumbUrl();
		}
		return media.getUrl() + "&width=" + getThumbPxWidth() + "&height=" + getThumbPxHeight() + "&crop=true";
	}

	// ------------------------------------------------------------------ reporting

	/** A story (or, with a null item, a list) was shown. */
	public void reportPageView(DisplayBlock block, ContentItem item) {
		if (item != null) {
			getVerveApi().reportContentView(block, item);
		} else if (block != null) {
			getVerveApi().reportContentListing(block);
		}
		getPageviewHandler().reportPageview(block, item);
	}

	public void reportStaticLinking(DisplayBlock block, ContentItem item, String url) {
		getPageviewHandler().reportStaticLink(block, item, url);
	}

	public void reportCustomPageview(String pageName, Integer sectionId, Integer statId) {
		getVerveApi().reportCustomView(pageName, sectionId, statId);
		getPageviewHandler().reportCustomPageview(pageName, sectionId, statId);
	}

	void reportShare(DisplayBlock block, ContentItem item, String target) {
		getPageviewHandler().reportShare(block, item, target);
	}

	// ------------------------------------------------------------------ location

	public boolean isProviderEnabled() {
		LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
		return lm != null
				&& (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	/**
	 * The last known location of the enabled providers, stored and handed to the API; without
	 * one, the stored location (unless fresh is asked for).
	 */
	public Location getLocation(boolean fresh) {
		Location best = null;
		LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
		} catch (SecurityException e) {
			Logger.logWarning("No location permission", e);
		}
		if (best != null) {
			ScreenManager.getInstance().setLastLocation(best);
		} else if (!fresh) {
			best = ScreenManager.getInstance().getLastLocation();
		}
		if (best != null) {
			getVerveApi().setLocation(best);
		}
		return best;
	}

	/**
	 * Asks for a postal code, stores it and hands it to the API; then runs the callback if any.
	 * With cancelable false the dialog must be answered.
	 */
	public void showPostalDialog(final Runnable onDone, boolean cancelable) {
		final EditText input = new EditText(getContext());
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		input.setText(ScreenManager.getInstance().getLastPostal());
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("Postal code");
		builder.setView(input);
		builder.setCancelable(cancelable);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String postal = input.getText().toString().trim();
				ScreenManager.getInstance().setLastPostal(postal);
				getVerveApi().setPostCode(postal);
				if (onDone != null) {
					onDone.run();
				}
			}
		});
		if (cancelable) {
			builder.setNegativeButton("Cancel", null);
		}
		builder.show();
	}
}
