/*
 * Shows a swipeable full-screen pager of media items, one web view page per item, with a caption
 * panel that taps toggle and a counter such as "3 of 10" in the title bar. init builds the pager
 * and its listener, then shows a loading progress that each page's web client closes when its page
 * finishes loading. The shared position field is moved by page selection, by next/previous links
 * caught in the web client, and by removals from the options menu. That position decides which
 * item captions, menu entries and save actions act on. In mode 1 a second list of content items,
 * read at the same index as the media list, supplies captions and share links.
 */
package com.cyvarix.android.redwings.views;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.CustomWebView;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.common.TransparentPanel;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.ShareManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.capi.ContentItem;
import com.garrotor.capi.IsMediaSavedListener;
import com.garrotor.capi.MediaItem;
import com.garrotor.capi.MediaListener;
import com.garrotor.capi.VerveError;

import java.util.List;

public class GalleryScreen extends BaseScreen {

	List<MediaItem> mediaItems = null;
	List<ContentItem> contentItems = null;

	int position = 0;
	int mode = 0;
	// 0 - gallery screen
	// 1 - content screen
	final float SCALE = ScreenManager.getInstance().getContext().getResources().getDisplayMetrics().density;

	private ViewPager galleryPager;
	private boolean isSavedMediaView = false;

	private enum captionState {
		SHOW, HIDE, SHOW_OR_HIDE;
	}

	/**
	 * True until the page at the starting position has been built once; instantiateItem clears it,
	 * so later rebuilds of that page are treated like any other page.
	 */
	private boolean isSelectedItemFromThumbsScreen = true;
	/**
	 * Remembers whether the user last tapped captions on; a SHOW after scrolling only reopens the
	 * panel when this is true, so the choice carries across swipes.
	 */
	private boolean showCaptions = false;

	public GalleryScreen(List<MediaItem> mediaItems, int position, String title, boolean isSavedMediaView) {
		init(mediaItems, position, title, isSavedMediaView);
	}

	/**
	 * Sets mode 1 before init so captions and the Share item come from contentItems, read at the
	 * same index as mediaItems.
	 */
	public GalleryScreen(List<MediaItem> mediaItems, List<ContentItem> contentItems, int position, String title, boolean isSavedMediaView) {
		this.contentItems = contentItems;
		mode = 1;
		init(mediaItems, position, title, isSavedMediaView);
	}

	private void init(List<MediaItem> mediaItems, int position, String title, boolean isSavedMediaView) {
		this.mediaItems = mediaItems;
		this.position = position;
		this.isSavedMediaView = isSavedMediaView;

		container = (ViewGroup) ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.galleryscreen, null);
		container.setTag(this);

		textLeft = (TextView) container.findViewById(R.id.textLeft);
		textLeft.setText(title);

		textRight = (TextView) container.findViewById(R.id.textRight);
		// The counter is one-based: position 0 of 12 items reads "1 of 12".
		textRight.setText(String.format("%d of %d", position + 1, mediaItems.size()));

		titlePanel = container.findViewById(R.id.title);

		imgHeader = (ImageView) container.findViewById(R.id.imgHeader);
		Drawable img = VerveManager.getInstance().getTitleHeader();
		if (img != null) {
			imgHeader.setImageDrawable(img);
		}

		galleryPager = (ViewPager) container.findViewById(R.id.gallery_pager);

		GalleryAdapter adapter = new GalleryAdapter();
		// The adapter has to be set before the current item is chosen, since the pager ignores
		// setCurrentItem while it has no adapter.
		galleryPager.setAdapter(adapter);

		// set the selected image number
		galleryPager.setCurrentItem(position);

		galleryPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int newCurrentItem) {
				// Keeps the shared position in step with swipes so captions, menu actions and the
				// next/prev links all act on the visible item.
				GalleryScreen.this.position = newCurrentItem;

				textRight.setText(String.format("%d of %d", newCurrentItem + 1, mediaItems.size()));
				Logger.logDebug("galleryPager - onPageSelected - position:" + newCurrentItem);
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			// Captions are hidden for any drag or settle state and come back only on idle, and
			// then only if showCaptions is set.
			public void onPageScrollStateChanged(int arg0) {
				if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
					// we are now idle, so show captions
					showCurrentCaption(captionState.SHOW);
				} else {
					// we are now scrolling, so hide captions
					showCurrentCaption(captionState.HIDE);
				}
			}
		});

		// show progress
		ScreenManager.getInstance().showProgress("Loading photo ...", "");

	}

	@Override
	public void onTouch(final MotionEvent event) {
		// Only the finger-up part of a touch toggles, so one tap flips the caption once; the event
		// still goes on to the base screen.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// tapped, so toggle caption
			showCurrentCaption(captionState.SHOW_OR_HIDE);
		}

		super.onTouch(event);
	}

	private String getCaption(int position) {
		String caption;

		// Outside the saved view in content mode, the caption is the content item's body rather
		// than the media item's caption.
		if (mode == 1 && !isSavedMediaView)
			caption = contentItems.get(position).getBody();
		else
			caption = mediaItems.get(position).getCaption();

		// Null or one-character captions are replaced, so "" or "." becomes "No caption
		// available.".
		if (caption == null || caption.length() < 2) {
			caption = "No caption available.";
		}

		// Remove paragraph tags
		caption = caption.replace("<p>", "");
		// Only exact lowercase paragraph tags are stripped; any other markup stays in the text.
		caption = caption.replace("</p>", "");

		return caption;
	}

	private void showCurrentCaption(captionState theCaptionState) {

		// get the current view by searching through the adapter children
		View currentView = null;
		// The pager keeps only a few nearby pages as children, so the visible page is found by the
		// tag set in instantiateItem; if none matches, nothing changes.
		for (int i = 0; i < galleryPager.getChildCount(); i++) {
			View aView = galleryPager.getChildAt(i);
			if (("image_" + position).equals(aView.getTag())) {
				currentView = aView;
				break;
			}
		}

		if (currentView != null) {
			TransparentPanel popup = (TransparentPanel) currentView.findViewById(R.id.popup_window);
			if (popup != null) {
				Logger.logDebug(theCaptionState.toString() + " caption - position:" + position);

				switch (theCaptionState) {
				case SHOW:
					if (showCaptions) {
						popup.setVisibility(View.VISIBLE);
					}
					break;
				case HIDE:
					popup.setVisibility(View.GONE);
					break;
				// The toggle goes by the panel's actual visibility and records the result in
				// showCaptions, which later SHOW calls follow.
				case SHOW_OR_HIDE:
					if (popup.getVisibility() != View.VISIBLE) {
						// show
						popup.setVisibility(View.VISIBLE);
						showCaptions = true;
					} else {
						// hide
						popup.setVisibility(View.GONE);
						showCaptions = false;
					}
					break;
				}
			}
		}
	}

	@Override
	public void displayed(boolean isBack) {
		super.displayed(isBack);
	}

	@Override
	public void display() {
	}

	@Override
	public void reportPageView() {
	}

	@Override
	public Menu getOptions(Menu menu) {
		// Share... Save... Remove...

		// Share only for not saved content
		if (mode == 1 && !isSavedMediaView) {
			// Share is only offered in content mode outside the saved view, and it is disabled
			// when the item has no link.
			ContentItem item = contentItems.get(position);

			MenuItem menuItemShare = menu.add("Share");
			menuItemShare.setIcon(R.drawable.ic_menu_share);

			if (item.getLink() == null)
				menuItemShare.setEnabled(false);
			else
				menuItemShare.setEnabled(true);
		}

		MediaItem mediaItem = mediaItems.get(position);

		// Exactly one of Save or Remove is added, chosen by the item's saved flag, which showImage
		// refreshes from the API.
		if (!mediaItem.isSaved()) {
			MenuItem menuItemSave = menu.add("Save");
			menuItemSave.setIcon(R.drawable.ic_menu_save);
		} else {
			MenuItem menuItemRemove = menu.add("Remove");
			menuItemRemove.setIcon(R.drawable.ic_menu_delete);
		}

		return menu;
	}

	@Override
	public void onOptionsMenuItem(String item) {
		// Titles are matched with contains, so each branch follows one of the labels added in
		// getOptions.
		if (item.contains("Share")) {
			// share content
			ShareManager.getInstance().share(null, contentItems.get(position));

		} else if (item.contains("Save")) {
			// save an image
			Logger.logDebug("Saving image - " + position);
			ScreenManager.getInstance().showProgress("Saving ...", "");

			MediaItem media = mediaItems.get(position);
			// Saved with the thumbnail size and full width from VerveManager; the item is then
			// flagged as saved so the next menu offers Remove.
			VerveManager.getInstance().getVerveApi().saveMedia(media, VerveManager.getInstance().getThumbPxWidth(), VerveManager.getInstance().getThumbPxHeight(), VerveManager.getInstance().getFullPxWidth());
			media.setSaved(true);

			// need to refresh saved photos view
			ScreenManager.getInstance().setSavedPhotoChange(true);

			ScreenManager.getInstance().closeProgress();

		} else if (item.contains("Remove")) {
			// remove an image
			Logger.logDebug("Removing saved image - " + position);
			ScreenManager.getInstance().showProgress("Removing ...", "");

			MediaItem media = mediaItems.get(position);
			VerveManager.getInstance().getVerveApi().unsaveMedia(media);
			media.setSaved(false);

			// Only the saved view drops the item from the list; elsewhere the item stays visible
			// with its flag cleared. This is the list passed in, so the caller's list shrinks too.
			if (isSavedMediaView) {
				// need to remove it from the visible list
				mediaItems.remove(position);

				// need to refresh saved photos view
				ScreenManager.getInstance().setSavedPhotoChange(true);

				// Example: with 3 items at position 2, removing leaves 2 items and position
				// becomes 1; at position 0 it stays 0 and the counter reads "1 of 2".
				if (mediaItems.size() == 0) {
					// no more photos left so go back to refrshed photo thumbs screen
					ScreenManager.getInstance().back();
				} else if (position == 0) {
					// this was the first photo, so reset with the first photo
					textRight.setText(String.format("%d of %d", position + 1, mediaItems.size()));
					// notifyDataSetChanged rebuilds every page because getItemPosition returns
					// POSITION_NONE, so the pages and their image_ tags match the shifted list.
					galleryPager.getAdapter().notifyDataSetChanged();
				} else {
					// this was the last or a middle photo, so reset to the previous photo
					position--;
					galleryPager.getAdapter().notifyDataSetChanged();
					galleryPager.setCurrentItem(position);
				}
			}

			ScreenManager.getInstance().closeProgress();
		}

	}

	private class GalleryAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mediaItems.size();
		}

		/**
		 * Returning POSITION_NONE makes each notifyDataSetChanged destroy and recreate all pages,
		 * instead of keeping stale pages after a removal.
		 */
		@Override
		public int getItemPosition(Object object) {
			// force reload of each page
			return POSITION_NONE;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		/**
		 * Inflates one page, loads its image into a web view whose links go to
		 * GalleryWebViewClient, fills its caption, and tags it "image_" plus the index so
		 * showCurrentCaption can find it.
		 */
		@Override
		public Object instantiateItem(View container, final int position) {
			Logger.logDebug("galleryPager - instantiateItem - position:" + position);

			ViewGroup ret = (ViewGroup) ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.galleryscreen_item, null);

			CustomWebView webView = (CustomWebView) ret.findViewById(R.id.webView);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setAllowFileAccess(true);
			webView.getSettings().setDefaultFontSize(ScreenManager.getInstance().getFontSize().getSize());

			webView.setBackgroundColor(Color.parseColor("#FF191919"));
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setWebViewClient(new GalleryWebViewClient());
			webView.setParent(GalleryScreen.this);

			prepareShowImage(webView, position);

			// hide the caption popup if the gallery has already been started and
			// it finds itself viewing the first image (if not, every time you change to the first image
			// it would display the popup because initially, both position will be 0).

			TransparentPanel popup = (TransparentPanel) ret.findViewById(R.id.popup_window);
			// Only the first build of the starting page may keep its popup as inflated, and only
			// when captions are on; every other page starts hidden and waits for a SHOW on idle or
			// a tap.
			if (GalleryScreen.this.position == position && isSelectedItemFromThumbsScreen) {
				isSelectedItemFromThumbsScreen = false;
				if (!showCaptions) {
					// hide
					popup.setVisibility(View.GONE);
				}
			} else {
				// hide
				popup.setVisibility(View.GONE);
			}

			TextView txtCaption = (TextView) ret.findViewById(R.id.txtcaption);
			txtCaption.setText(getCaption(position));

			ret.setTag("image_" + position);

			((ViewGroup) container).addView(ret);

			return ret;
		}

		/**
		 * Outside the saved view the remote URL is used at once; in the saved view the local
		 * full-image path is fetched first, and the remote URL is the fallback if that fails.
		 */
		private void prepareShowImage(final CustomWebView webView, final int position) {
			if (!isSavedMediaView) {
				showImage(webView, position, null);
			} else {
				// Open full saved image in MediaItem
				MediaItem mediaItem = mediaItems.get(position);
				VerveManager.getInstance().getVerveApi().getFullImagePath(new MediaListener() {

					public void onMediaRecieved(List<MediaItem> mediaItems) {
					}

					public void onMediaFailed(VerveError e) {
					}

					@Override
					public void onFullImagePathRecieved(String imgPath) {
						showImage(webView, position, imgPath);
					}

					@Override
					public void onFullImagePathFailed(Exception ex) {
						showImage(webView, position, null);
					}
				}, mediaItem.getUrl(), VerveManager.getInstance().getFullPxWidth());
			}
		}

		private void showImage(final CustomWebView webView, final int position, final String savedImgPath) {
			MediaItem item = mediaItems.get(position);
			String html = ScreenManager.getInstance().readAsset("imagepreview.html");

			// With a local path, the placeholder is replaced together with the following width
			// query, so the file URL gets no size parameter; otherwise only the placeholder
			// becomes the encoded remote URL. If neither replace matches, the asset loads
			// unchanged.
			if (isSavedMediaView && savedImgPath != null)
				html = html.replace("###PHOTOURL###&width=360", TextUtils.htmlEncode("file://" + savedImgPath));
			else if (item.getUrl() != null)
				html = html.replace("###PHOTOURL###", TextUtils.htmlEncode(item.getUrl()));

			// The asset base URL lets the page load files bundled under android_asset.
			webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);

			// Check saved state in MediaItem
			VerveManager.getInstance().getVerveApi().isMediaSaved(new IsMediaSavedListener() {

				@Override
				public void isMediaSaved(boolean result) {
					// Updates the item's saved flag from the stored state, so getOptions shows
					// Save or Remove to match it.
					mediaItems.get(position).setSaved(result);
				}
			}, item.getUrl());
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		/**
		 * Each page object is its own root view, as returned by instantiateItem.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (View) object;
		}
	}

	public class GalleryWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			// Links inside the page act as commands, and position is clamped to the list: with 5
			// items, shownext at index 4 stays at 4, and showprev at 0 stays at 0.
			if (url.contains("http://shownext")) {
				position = Math.min(position + 1, mediaItems.size() - 1);

				galleryPager.setCurrentItem(position);

			} else if (url.contains("http://showprev")) {
				position = Math.max(position - 1, 0);

				galleryPager.setCurrentItem(position);
			}
			// Returning true stops the web view from loading any clicked URL, including these
			// commands.
			return true;
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			// Each finished page load closes the progress shown in init or by a menu action.
			ScreenManager.getInstance().closeProgress();
		}
	}
}
