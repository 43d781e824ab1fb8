/*
 * Shows a grid of square thumbnails for a list of media items and opens the pager screen at the
 * tapped index. In mode 0 the list is given and a title bar is shown. In mode 1 the title bar is
 * hidden, an ad is requested, and the list is fetched on first display, either as saved media or
 * as content of a display block. Results arrive through the content and media listener callbacks,
 * which rebuild the lists, attach or refresh the adapter, and close the progress through display.
 * Coming back after the pager has saved or removed photos triggers a refresh.
 */
package com.cyvarix.android.redwings.views;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.ImageDownloader;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.advert.AdRequest;
import com.garrotor.advert.AdView;
import com.garrotor.advert.Category;
import com.garrotor.capi.ContentItem;
import com.garrotor.capi.ContentListener;
import com.garrotor.capi.ContentRequest;
import com.garrotor.capi.ContentResponse;
import com.garrotor.capi.DisplayBlock;
import com.garrotor.capi.MediaItem;
import com.garrotor.capi.MediaListener;
import com.garrotor.capi.VerveError;

import java.util.ArrayList;
import java.util.List;

public class GalleryThumbsScreen extends BaseScreen implements ContentListener, MediaListener {

	List<MediaItem> mediaItems = null;
	List<ContentItem> contentItems = null;

	private DisplayBlock displayBlock = null;

	int position = 0;
	int mode = 0;
	// 0 - given media list
	// 1 - display block content

	private GalleryThumbsAdapter thumbsAdapter;
	GridView gridThumbs;
	private ImageDownloader imageDownloader;
	String title;
	/**
	 * Thumbnail side in pixels, kept as an int for the layout and as text for the download URL.
	 */
	int valuePixels;
	String strValuePixels;
	final float SCALE = ScreenManager.getInstance().getContext().getResources().getDisplayMetrics().density;

	private AdView webAdvert;
	private boolean isSavedMediaView;

	public GalleryThumbsScreen(DisplayBlock displayBlock, String title, boolean isSavedMediaView) {
		this.displayBlock = displayBlock;
		mode = 1;
		init(title, isSavedMediaView);
	}

	public GalleryThumbsScreen(List<MediaItem> mediaItems, String title, boolean isSavedMediaView) {
		this.mediaItems = mediaItems;
		init(title, isSavedMediaView);
	}

	/**
	 * Mode must be set before this runs, since it chooses between the title bar and the ad setup.
	 */
	public void init(final String title, final boolean isSavedMediaView) {
		container = (ViewGroup) ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.gallerythumbsscreen, null);
		container.setTag(this);

		this.title = title;
		this.isSavedMediaView = isSavedMediaView;

		titlePanel = container.findViewById(R.id.title);

		if (mode == 0) {
			textLeft = (TextView) container.findViewById(R.id.textLeft);
			textLeft.setText(title);

			textRight = (TextView) container.findViewById(R.id.textRight);
			textRight.setVisibility(View.GONE);

			imgHeader = (ImageView) container.findViewById(R.id.imgHeader);
			Drawable img = VerveManager.getInstance().getTitleHeader();
			if (img != null) {
				imgHeader.setImageDrawable(img);
			}
		} else {
			// hide title bar
			titlePanel.setVisibility(View.GONE);
		}

		// Ad
		if (mode == 1) {
			webAdvert = (AdView) container.findViewById(R.id.webAdvert);
			webAdvert.setVerveAdApi(VerveManager.getInstance().getVerveApi().getAdApi());

			// load ad
			loadAd();
		}

		gridThumbs = (GridView) container.findViewById(R.id.gridThumbs);
		gridThumbs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				if (mode == 0) {
					// The pager gets this screen's own list object, so removals made there also
					// shrink the list behind this grid.
					GalleryScreen screen = new GalleryScreen(mediaItems, arg2, title, isSavedMediaView);
					ScreenManager.getInstance().add(screen.getView());
				} else {
					// Content mode also passes contentItems, which onContentRecieved keeps at the
					// same indexes as mediaItems.
					GalleryScreen screen = new GalleryScreen(mediaItems, contentItems, arg2, title, isSavedMediaView);
					ScreenManager.getInstance().add(screen.getView());
				}
			}
		});

		imageDownloader = new ImageDownloader();
		imageDownloader.setMode(ImageDownloader.Mode.CORRECT);

		// The thumbnail size in pixels
		valuePixels = (int) (60 * SCALE + 0.5f);
		// 60 density-independent pixels rounded to the nearest pixel: density 1.5 gives 90.5, cast
		// to 90, and density 2 gives 120.
		strValuePixels = String.valueOf(valuePixels);

	}

	private void loadAd() {
		// hide webAdvert
		webAdvert.setVisibility(View.GONE);

		// request an ad
		AdRequest request = new AdRequest();
		// The ad view is hidden before each request; the request carries the block id, its ad
		// category and the partner module id as text.
		request.setDisplayBlockId(displayBlock.getId());
		request.setCategory(Category.valueOf(displayBlock.getAdCategoryId()));
		request.setPartnerModuleId(String.valueOf(displayBlock.getPartnerModuleId()));

		webAdvert.requestAd(request);
	}

	@Override
	public void closed(boolean hide) {
		super.closed(hide);

		// Only a final close, not a hide, clears the thumbnail cache and drops the grid and
		// downloader; the ad is hidden in both cases.
		if (!hide) {
			imageDownloader.clearCache();
			gridThumbs = null;
			imageDownloader = null;
			System.gc();
		}

		if (webAdvert != null)
			webAdvert.setVisibility(View.GONE);
	}

	@Override
	public void reportPageView() {
	}

	@Override
	public void displayed(boolean back) {
		super.displayed(back);

		// On first display, mode 0 binds the adapter at once, while mode 1 starts a fetch whose
		// callback binds it.
		if (!back) {
			state = 1;
			if (mode == 0) {
				thumbsAdapter = new GalleryThumbsAdapter();
				gridThumbs.setAdapter(thumbsAdapter);

				display();
			} else {
				// get content
				ScreenManager.getInstance().showProgress("Loading photos ...", "");

				if (isSavedMediaView) {
					VerveManager.getInstance().getVerveApi().getMedia(this, true);
				} else {
					VerveManager.getInstance().getVerveApi().getContent(new ContentRequest(displayBlock), this);
				}
			}
		} else {
			// On return, a refresh happens only in the saved view and only if a save or remove set
			// the flag; the flag is cleared first so the refresh runs once.
			if (isSavedMediaView && ScreenManager.getInstance().isSavedPhotoChange()) {
				// need to reset the flag
				ScreenManager.getInstance().setSavedPhotoChange(false);

				refresh();
			}
		}
	}

	@Override
	public void refresh() {
		// Refresh fetches again by the same route as the first display, with the empty view
		// removed while loading.
		removeEmptyView();
		ScreenManager.getInstance().showProgress("Refreshing photos...", "");

		if (isSavedMediaView) {
			VerveManager.getInstance().getVerveApi().getMedia(this, true);
		} else {
			VerveManager.getInstance().getVerveApi().getContent(new ContentRequest(displayBlock), this);
		}
	}

	public void display() {
		// A null or empty list shows the empty view; the progress is closed in every case.
		if (mediaItems == null || mediaItems.size() == 0) {
			showEmptyView();
			gridThumbs.setEmptyView(empty);
		}

		ScreenManager.getInstance().closeProgress();
	}

	class GalleryThumbsAdapter extends BaseAdapter {

		GalleryThumbsAdapter() {
		}

		@Override
		public int getCount() {
			return mediaItems.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mediaItems.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final MediaItem item = mediaItems.get(position);

			ImageView iv;
			if (convertView == null) {
				iv = new ImageView(ScreenManager.getInstance().getContext());
				// New cells get the square size and the placeholder background; recycled cells are
				// reused as they are and only their image is loaded again.
				iv.setLayoutParams(new AbsListView.LayoutParams(valuePixels, valuePixels));
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setTag(item);
				iv.setBackgroundDrawable(VerveManager.getInstance().getThumb());
			} else {
				iv = (ImageView) convertView;
			}

			// Downloads only while the screen is displayed, with the size and crop parameters
			// appended to the item URL.
			if (isDisplayed) {
				imageDownloader.download(item.getUrl() + "&width=" + strValuePixels + "&height=" + strValuePixels + "&crop=true", iv);
			}

			return iv;
		}
	}

	public void onContentFailed(VerveError e) {
		// On failure the list becomes empty, so display shows the empty view after the error
		// dialog.
		mediaItems = new ArrayList<MediaItem>();
		ScreenManager.getInstance().closeProgress();
		// show error dialog
		ScreenManager.getInstance().showDialog(ScreenManager.getInstance().getContext().getString(R.string.txtProblem), e.toString());

		display();
	}

	public void onContentRecieved(ContentResponse response) {
		mediaItems = new ArrayList<MediaItem>();
		contentItems = new ArrayList<ContentItem>();
		// Only content items with media are kept, each paired with its first media item, so both
		// lists share indexes. Example: A with 2 media, B with none and C with 1 give mediaItems
		// [A's first, C's] and contentItems [A, C].
		for (ContentItem item : response.getItems()) {
			if (item.getMediaItems().size() > 0) {
				mediaItems.add(item.getMediaItems().get(0));
				contentItems.add(item);
			}
		}

		// The adapter is created on the first result and refreshed on later ones, such as after a
		// refresh.
		if (thumbsAdapter == null) {
			thumbsAdapter = new GalleryThumbsAdapter();
			gridThumbs.setAdapter(thumbsAdapter);
		} else {
			thumbsAdapter.notifyDataSetChanged();
		}
		display();
	}

	@Override
	public Menu getOptions(Menu menu) {
		return menu;
	}

	public void onMediaFailed(VerveError e) {
		mediaItems = new ArrayList<MediaItem>();
		ScreenManager.getInstance().closeProgress();
		// show error dialog
		ScreenManager.getInstance().showDialog(ScreenManager.getInstance().getContext().getString(R.string.txtProblem), e.toString());

		display();
	}

	public void onMediaRecieved(List<MediaItem> mediaItems) {
		// Saved media results replace the list as a whole.
		this.mediaItems = mediaItems;

		if (thumbsAdapter == null) {
			thumbsAdapter = new GalleryThumbsAdapter();
			gridThumbs.setAdapter(thumbsAdapter);
		} else {
			thumbsAdapter.notifyDataSetChanged();
		}
		display();
	}

	@Override
	public void onFullImagePathRecieved(String imgPath) {
	}

	@Override
	public void onFullImagePathFailed(Exception ex) {
	}

	String[] tempList = {};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Logger.logDebug("GalleryThumb Screen - onConfigurationChanged");

		// reload ad
		if (mode == 1) {
			// A configuration change only reloads the ad, and only in mode 1.
			loadAd();
		}
	}
}
