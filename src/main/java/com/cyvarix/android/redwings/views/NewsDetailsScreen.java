/*
 * Shows a swipeable series of news stories, one WebView page per content item, starting at a given
 * index. The constructor inflates the layout, sets the "n of total" label and attaches
 * GalleryAdapter to the pager. It then requests an ad, reports a page view for the first story and
 * shows a progress dialog that NewsWebViewClient closes when a page finishes loading. The shared
 * position field tracks the story on screen, and the page-change listener, the menu handlers and
 * link handling all read it to pick the current ContentItem. Removing a saved story edits the same
 * list the adapter counts, then refreshes the pager.
 */
package com.cyvarix.android.redwings.views;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.AdUtil;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.CustomWebView;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.ShareManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.advert.AdView;
import com.garrotor.capi.ContentItem;
import com.garrotor.capi.DisplayBlock;

import java.util.List;

public class NewsDetailsScreen extends BaseScreen {

	/**
	 * Ad view found in the inflated layout; it is requested again on every page change and every
	 * configuration change, always with the same display block.
	 */
	private AdView webAdvert;
	
	private final DisplayBlock displayBlock;
	/**
	 * Backs both the pager's page count and every position lookup; the Remove action deletes from
	 * it in place, so the adapter must be refreshed after any change.
	 */
	private List<ContentItem> contentItems;

	
	private ViewPager galleryPager;
	/**
	 * Index into contentItems of the story on screen; every handler that needs the current item
	 * reads it.
	 */
	private int position = 0;

	/*
	 * pass the "DisplayBlock" this screen came from so we can request a WebAd
	 * and init.
	 */
	public NewsDetailsScreen(DisplayBlock displayBlock,
			List<ContentItem> contentItems, int position) {

		this.displayBlock = displayBlock;
		this.contentItems = contentItems;
		this.position = position;

		container = (ViewGroup) ScreenManager.getInstance().getContext()
				.getLayoutInflater().inflate(R.layout.newsdetailsscreen, null);
		container.setTag(this);

		textLeft = (TextView) container.findViewById(R.id.textLeft);
		textLeft.setText(ScreenManager.getInstance().getTitle());
		textRight = (TextView) container.findViewById(R.id.textRight);
		// Position is zero-based, so index 2 of a 5-item list reads "3 of 5".
		textRight.setText(String.format("%d of %d", position + 1, contentItems.size()));

		titlePanel = container.findViewById(R.id.title);
		imgHeader = (ImageView) container.findViewById(R.id.imgHeader);
		Drawable header = VerveManager.getInstance().getTitleHeader();
		if (header != null)
			imgHeader.setImageDrawable(header);

		galleryPager = (ViewPager) container.findViewById(R.id.gallery_pager);
		galleryPager.setAdapter(new GalleryAdapter());
		// Set before the listener is attached, so this first jump does not run onPageSelected; the
		// constructor reports the first page view itself further down.
		galleryPager.setCurrentItem(position);
		galleryPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrollStateChanged(int state) {
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageSelected(int position) {
						// Keeps the screen's position in step with the pager, so the menu and link
						// handling act on the visible story.
						NewsDetailsScreen.this.position = position;
						textRight.setText(String.format("%d of %d", position + 1,
								contentItems.size()));
						
						// Each swipe refreshes the ad and reports a page view for the newly
						// selected item.
						AdUtil.requestAd(webAdvert, NewsDetailsScreen.this.displayBlock);
                        VerveManager.getInstance().reportPageView(
                                NewsDetailsScreen.this.displayBlock,
                                contentItems.get(position));
						
						Logger.logDebug("galleryPager - onPageSelected - position:" + position);
					}
				});

		// get our web advert ad.
		webAdvert = AdUtil.getAdView(container);
		AdUtil.requestAd(webAdvert, displayBlock);

		VerveManager.getInstance().reportPageView(displayBlock,
				contentItems.get(position));
		
		// Stays up until NewsWebViewClient.onPageFinished calls closeProgress.
		ScreenManager.getInstance().showProgress("Loading news ...", "");
	}

	/**
	 * Builds one page per content item by inflating a row layout and filling its WebView from an
	 * HTML template.
	 */
	private class GalleryAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return contentItems.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager drop and rebuild every page on
			// notifyDataSetChanged, which the Remove action relies on so pages show the shortened
			// list.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by their own root view, which is what instantiateItem returns.
			return view == (View) object;
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the adapter keeps no state across save and restore.
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Object instantiateItem(View container, int position) {

			Logger.logDebug("galleryPager - instantiateItem - position:" + position);

			ViewGroup viewGroup = (ViewGroup) ScreenManager.getInstance()
					.getContext().getLayoutInflater()
					.inflate(R.layout.newsdetailsscreen_item, null);

			CustomWebView webView = (CustomWebView) viewGroup
					.findViewById(R.id.webView);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setJavaScriptEnabled(true);
			// Font size follows the app-wide setting, so each newly built page picks up the
			// current choice.
			webView.getSettings().setDefaultFontSize(
					ScreenManager.getInstance().getFontSize().getSize());
			webView.setWebViewClient(new NewsWebViewClient());
			webView.setParent(NewsDetailsScreen.this);

			showNewsDetails(webView, position);

			((ViewGroup) container).addView(viewGroup);
			return viewGroup;
		}

		/**
		 * Fills the storydetail.html asset by plain string replacement of ###...### markers, then
		 * loads the result with the asset folder as base URL so relative references in the
		 * template resolve to bundled files.
		 */
		private void showNewsDetails(CustomWebView webView, int position) {

			ContentItem item = NewsDetailsScreen.this.contentItems
					.get(position);

			String template = ScreenManager.getInstance().readAsset(
					"storydetail.html");

			template = template.replace("###linedir###", "");

			if (template.contains("###TITLE###")) {
				if (item.getTitle() != null)
					template = template.replace("###TITLE###", item.getTitle());
			}

			// Only the creator marker is blanked when its value is null; title, date and body
			// markers are replaced only when their values are non-null.
			if (template.contains("###CREATOR###")) {
				if (item.getCreator() != null)
					template = template.replace("###CREATOR###",
							item.getCreator());
				else
					template = template.replace("###CREATOR###", "");
			}

			if (template.contains("###DATE###")) {
				if (item.getPubDate() != null)
					template = template.replace("###DATE###", item.getPubDate()
							.toLocaleString());
			}

			if (template.contains("###BODY###")) {
				if (item.getBody() != null)
					template = template.replace("###BODY###", item.getBody());
			}

			String photoUrl;
			// With three media items, HAVEPHOTO becomes "block", NUMPHOTOS becomes "3" and
			// PHOTOURL gets the URL from VerveManager; with none, HAVEPHOTO becomes "none" and the
			// other photo markers are not touched.
			int count = item.getMediaItems().size();
			if (count > 0) {
				template = template.replace("###HAVEPHOTO###", "block");

				if (template.contains("###NUMPHOTOS###")) {
					template = template.replace("###NUMPHOTOS###",
							String.valueOf(count));
				}

				photoUrl = VerveManager.getInstance().getMediaItem(
						item, false);
				template = template.replace("###PHOTOURL###", photoUrl);
			} else
				template = template.replace("###HAVEPHOTO###", "none");

			webView.loadDataWithBaseURL("file:///android_asset/", template,
					"text/html", "utf-8", null);
		}
	}

	public class NewsWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			super.onPageStarted(webView, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			// Returning true at the end takes over every link tap, so the WebView never navigates
			// itself.
			ContentItem item = NewsDetailsScreen.this.contentItems
					.get(position);

			// A URL containing the showgallery marker opens this story's photos: a thumbnail grid
			// for two or more, otherwise a single gallery at index 0. Any other URL is reported as
			// a link click and handed to the browser.
			if (url.contains("http://showgallery")) {
				if (item.getMediaItems().size() > 1) {
					GalleryThumbsScreen screen = new GalleryThumbsScreen(
							item.getMediaItems(), "Story Photos", false);
					screen.setShowTitle(true);
					ScreenManager.getInstance().add(screen.getView());

				} else {
					GalleryScreen screen = new GalleryScreen(
							item.getMediaItems(), 0, "Story Photos", false);
					ScreenManager.getInstance().add(screen.getView());
				}
			} else {
				VerveManager.getInstance().reportStaticLinking(displayBlock,
						item, url);
				ShareManager.getInstance().openBrowser(url);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			// Closes the dialog opened in the constructor; it runs once for each page that
			// finishes loading.
			ScreenManager.getInstance().closeProgress();
		}
	}

	@Override
	public void displayed(boolean back) {
		super.displayed(back);

	}

	@Override
	public void display() {
	}

	@Override
	public Menu getOptions(Menu menu) {

			ContentItem contentItem = NewsDetailsScreen.this.contentItems
					.get(position);

			MenuItem share = menu.add("Share");
			share.setIcon(R.drawable.ic_menu_share);
			// Share is still shown when the item has no link, but disabled.
			if (contentItem.getLink() == null)
				share.setEnabled(false);
			else
				share.setEnabled(true);

			// When browsing normally, Save appears only for unsaved items; in the saved-stories
			// view, Remove appears only for saved items, so at most one of the two is added.
			if (!ScreenManager.getInstance().isSavedStory()) {
				if (!contentItem.isSaved()) {
					MenuItem save = menu.add("Save");
					save.setIcon(R.drawable.ic_menu_save);
				}
			} else {
				if (contentItem.isSaved()) {
					MenuItem remove = menu.add("Remove");
					remove.setIcon(R.drawable.ic_menu_delete);
				}
			}
		return menu;
	}

	@Override
	public void onOptionsMenuItem(String title) {

			// Share
			if (title.contains("Share")) {
				ContentItem contentItem = NewsDetailsScreen.this.contentItems
						.get(position);

				ShareManager.getInstance().share(displayBlock, contentItem);
			}
			// Save
			else if (title.contains("Save")) {

				Logger.logDebug("Saving content item - " + position);
				ScreenManager.getInstance().showProgress("Saving ...", "");
				ContentItem contentItem = NewsDetailsScreen.this.contentItems
						.get(position);

				// Saves through the API, then marks the item and flags the saved-stories list as
				// changed.
				VerveManager.getInstance().getVerveApi()
						.save(contentItem, false);
				contentItem.setSaved(true);
				ScreenManager.getInstance().setSavedStoryChange(true);
				ScreenManager.getInstance().closeProgress();
				
				
			}
			// Remove
			else if (title.contains("Remove")) {

				Logger.logDebug("Removing saved content item - " + position);
				ScreenManager.getInstance().showProgress("Removing ...", "");
				ContentItem contentItem = NewsDetailsScreen.this.contentItems
						.get(position);

				VerveManager.getInstance().getVerveApi()
						.unsave(contentItem, false);
				contentItem.setSaved(false);
				
				// In the saved-stories view the removed story also leaves the pager's list; an
				// empty list closes the screen.
				if (ScreenManager.getInstance().isSavedStory()) {
					NewsDetailsScreen.this.contentItems.remove(position);
					ScreenManager.getInstance().setSavedStoryChange(true);
					
					if (NewsDetailsScreen.this.contentItems.size() == 0) {
						ScreenManager.getInstance().back();	
					}
					else {
						// Removing index 0 of 3 leaves index 0 pointing at the former second
						// story, so only the label ("1 of 2") and pages need refreshing; removing
						// index 3 of 5 moves position to 2 and the pager to that page.
						if (position == 0) {
							textRight.setText(String.format("%d of %d", position + 1, contentItems.size()));
							// forces an update of the pager's cached pages
							galleryPager.getAdapter().notifyDataSetChanged();
							
						}
						else {
							// shift the content item to the one before.
							position = position - 1;
							// forces an update of the pager's cached pages
							galleryPager.getAdapter().notifyDataSetChanged();
							// set the current position
							galleryPager.setCurrentItem(position);
						}
					}
				}

				ScreenManager.getInstance().closeProgress();

			}
	}

	@Override
	public void onShareItem(int shareId) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Logger.logDebug("News Details - onConfigurationChanged");
		// Requests a fresh ad for the new configuration; the story pages are left as they are.
		AdUtil.requestAd(webAdvert, displayBlock);
	}

}
