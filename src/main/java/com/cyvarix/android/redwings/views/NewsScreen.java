/*
 * Shows a section's stories, or the saved stories, loaded through the content API's getContent and
 * search calls with this screen as the listener for both. Each result replaces contentItems, and
 * display() redraws the list, an empty-state text and, while searchQuery is set, a title bar with
 * the query and hit count. lastUpdate gates reloading: the options menu and a network return ask
 * the server again only once a minute has passed, and a failed load sets it to the epoch so a
 * reload is allowed at once. Tapping a row pushes NewsDetailsScreen. Thumbnails load through an
 * ImageDownloader whose cache is cleared when the screen is closed rather than hidden.
 */
package com.cyvarix.android.redwings.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.ImageDownloader;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.capi.ContentItem;
import com.garrotor.capi.ContentListener;
import com.garrotor.capi.ContentRequest;
import com.garrotor.capi.ContentResponse;
import com.garrotor.capi.DisplayBlock;
import com.garrotor.capi.SearchListener;
import com.garrotor.capi.SearchRequest;
import com.garrotor.capi.SearchResponse;
import com.garrotor.capi.VerveError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The stories of a news section (or the saved stories); a tap opens them in NewsDetailsScreen.
 * The options menu refreshes the list once it is a minute old and searches the section; the
 * search key searches too. A search shows its results in the same list until the next refresh.
 */
public class NewsScreen extends BaseScreen implements ContentListener, SearchListener {

	private final DisplayBlock displayBlock;
	/**
	 * Saved mode: the menu has no Refresh, search runs on the device, and coming back after a
	 * change to the saved stories reloads.
	 */
	private final boolean isSaved;
	private List<ContentItem> contentItems = new ArrayList<ContentItem>();
	private final ListView listNews;
	private final NewsAdapter adapter = new NewsAdapter();
	private ImageDownloader imageDownloader;
	/**
	 * Starts at construction time, so for the first minute Refresh shows as a disabled Up-to-Date.
	 */
	private Date lastUpdate = new Date();
	/**
	 * Assumed online until onNetworkStatusChanged says otherwise; used only to choose a search on
	 * the device.
	 */
	private boolean connected = true;
	/**
	 * Non-null only while the list shows search results; it is set from pendingQuery on success
	 * and cleared by every content load.
	 */
	private String searchQuery;
	/**
	 * The query of the search under way; it becomes searchQuery only if the search succeeds, so a
	 * failure leaves the shown list and title bar unchanged.
	 */
	private String pendingQuery;

	/**
	 * Kept in each row's tag so recycled rows skip findViewById.
	 */
	class NewsViewHolder {
		TextView textNews;
		TextView textNewsDate;
		ImageView imgIcon;
	}

	public NewsScreen(DisplayBlock displayBlock) {
		this.displayBlock = displayBlock;
		String type = displayBlock.getType() != null ? displayBlock.getType() : "";
		// A null type counts as empty, so then only the id test can mark the section as saved.
		this.isSaved = type.contains("savedNews") || displayBlock.getId() == 8951;

		container = (ViewGroup) ScreenManager.getInstance().getContext().getLayoutInflater()
				.inflate(R.layout.newsscreen, null);
		setView(container);
		// Hidden until a search result gives it something to show.
		titlePanel.setVisibility(View.GONE);

		listNews = (ListView) container.findViewById(R.id.listNews);
		listNews.setAdapter(adapter);
		listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int index, long rowid) {
				onNewsItem(index);
			}
		});
		imageDownloader = new ImageDownloader();
		imageDownloader.setMode(ImageDownloader.Mode.CORRECT);
	}

	@Override
	public void displayed(boolean back) {
		super.displayed(back);
		// the details screen offers Save or Remove after this
		ScreenManager.getInstance().setSavedStory(isSaved);
		// Only the first display loads; coming back from a details screen keeps the list, except
		// for saved stories that changed there.
		if (!back) {
			state = 1;
			ScreenManager.getInstance().showProgress("Loading news ...", "");
			VerveManager.getInstance().getVerveApi().getContent(new ContentRequest(displayBlock), this);
		} else if (isSaved && ScreenManager.getInstance().isSavedStoryChange()) {
			// Cleared before refreshing so that one change causes one reload.
			ScreenManager.getInstance().setSavedStoryChange(false);
			refresh();
		}
	}

	@Override
	public void closed(boolean hidden) {
		super.closed(hidden);
		if (!hidden && imageDownloader != null) {
			// The cache is cleared only when hidden is false; a screen that is merely covered
			// keeps its images.
			imageDownloader.clearCache();
		}
	}

	private void onNewsItem(int position) {
		// Gets the whole list and the tapped index, so the details screen has every story, not
		// just the tapped one.
		NewsDetailsScreen screen = new NewsDetailsScreen(displayBlock, contentItems, position);
		ScreenManager.getInstance().add(screen.getView());
	}

	@Override
	public void onContentRecieved(ContentResponse response) {
		ScreenManager.getInstance().closeProgress();
		// A content load ends search mode, so display() hides the title bar.
		searchQuery = null;
		contentItems = response.getItems();
		// The server's time is used when it is given, else now; the one-minute check measures from
		// this.
		lastUpdate = response.getLastUpdate() != null ? response.getLastUpdate() : new Date();
		reportPageView(displayBlock, contentItems);
		display();
	}

	@Override
	public void onContentFailed(VerveError error) {
		ScreenManager.getInstance().closeProgress();
		ScreenManager.getInstance().showDialog(
				ScreenManager.getInstance().getContext().getString(R.string.txtProblem), error.toString());
		// The epoch makes the age check pass, so Refresh is offered at once and a network return
		// can refresh.
		lastUpdate = new Date(0);
		display();
	}

	@Override
	public void display() {
		// The empty view is removed and set again each time so its text follows the current mode.
		removeEmptyView();
		if (contentItems.isEmpty()) {
			showEmptyView();
			empty.setText(searchQuery != null ? "Nothing found for \"" + searchQuery + "\"" : "No stories");
			listNews.setEmptyView(empty);
		}
		if (searchQuery != null) {
			titlePanel.setVisibility(View.VISIBLE);
			textLeft.setText("Search: " + searchQuery);
			textRight.setVisibility(View.VISIBLE);
			// e.g. 12 results show as "12 found".
			textRight.setText(contentItems.size() + " found");
		} else {
			titlePanel.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void refresh() {
		// Only starts the request; the list changes when onContentRecieved or onContentFailed
		// calls display().
		removeEmptyView();
		ScreenManager.getInstance().showProgress("Refreshing news ...", "");
		VerveManager.getInstance().getVerveApi().getContent(new ContentRequest(displayBlock), this);
	}

	@Override
	public void reportPageView() {
		reportPageView(displayBlock, contentItems);
	}

	@Override
	public Menu getOptions(Menu menu) {
		// Saved stories get no Refresh entry at all.
		if (!isSaved) {
			// the server is asked again only once the list is a minute old
			if (searchQuery != null || new Date().getTime() - lastUpdate.getTime() >= 1000 * 60) {
				// While a search shows, Refresh is offered whatever the age, which leads back to
				// the section's own stories.
				menu.add("Refresh").setIcon(R.drawable.ic_menu_refresh);
			} else {
				// e.g. lastUpdate 45 seconds ago gives 45000 < 60000, so this disabled entry shows
				// instead.
				MenuItem upToDate = menu.add("Up-to-Date");
				upToDate.setIcon(R.drawable.ic_menu_refresh);
				upToDate.setEnabled(false);
			}
		}
		menu.add("Search").setIcon(R.drawable.ic_menu_search);
		return menu;
	}

	@Override
	public void onOptionsMenuItem(String title) {
		// Matched with contains; the Up-to-Date entry is disabled and never arrives here.
		if (title.contains("Refresh")) {
			refresh();
		} else if (title.contains("Search")) {
			onSearchKey();
		}
	}

	@Override
	public void onSearchKey() {
		// The query comes from a one-line field in a dialog; only its Search button runs it, and
		// Cancel does nothing.
		final EditText input = new EditText(ScreenManager.getInstance().getContext());
		input.setSingleLine(true);
		new AlertDialog.Builder(ScreenManager.getInstance().getContext()).setTitle("Search " + displayBlock.getName())
				.setView(input).setPositiveButton("Search", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						search(input.getText().toString());
					}
				}).setNegativeButton("Cancel", null).show();
	}

	/**
	 * Searches the section on the server, or the stories on the device when offline or for the
	 * saved stories.
	 */
	public void search(String query) {
		query = query.trim();
		// Input that is blank after trimming starts nothing and leaves pendingQuery as it was.
		if (query.length() == 0) {
			return;
		}
		pendingQuery = query;
		ScreenManager.getInstance().showProgress("Searching ...", "");
		// The last argument asks for a search on the device for saved stories or while offline.
		VerveManager.getInstance().getVerveApi()
				.search(new SearchRequest(displayBlock, query, isSaved || !connected), this);
	}

	@Override
	public void onSearchFinished(SearchResponse response) {
		ScreenManager.getInstance().closeProgress();
		// Results replace the list; lastUpdate is left alone, and Refresh stays offered because
		// searchQuery is now set.
		searchQuery = pendingQuery;
		contentItems = response.getItems();
		display();
	}

	@Override
	public void onSearchFailed(VerveError error) {
		ScreenManager.getInstance().closeProgress();
		// The list and any earlier searchQuery stay as they were.
		pendingQuery = null;
		ScreenManager.getInstance().showDialog(
				ScreenManager.getInstance().getContext().getString(R.string.txtProblem), error.toString());
	}

	@Override
	public void onNetworkStatusChanged(boolean isAvailable) {
		connected = isAvailable;
		// Refreshes on reconnect only for a non-saved section that is showing its own stories and
		// whose data is at least a minute old, as after a failed load set lastUpdate to the epoch.
		if (isAvailable && !isSaved && searchQuery == null
				&& new Date().getTime() - lastUpdate.getTime() >= 1000 * 60) {
			Logger.logDebug("News Screen - onNetworkStatusChanged - refresh");
			refresh();
		}
	}

	class NewsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return contentItems.size();
		}

		@Override
		public Object getItem(int position) {
			return contentItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			NewsViewHolder holder;
			if (v == null) {
				v = ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.news_row, parent, false);
				holder = new NewsViewHolder();
				holder.textNews = (TextView) v.findViewById(R.id.textNews);
				holder.textNewsDate = (TextView) v.findViewById(R.id.textNewsDate);
				holder.imgIcon = (ImageView) v.findViewById(R.id.imgIcon);
				// Set once when the row is made; it stays behind the downloaded thumbnail.
				holder.imgIcon.setBackgroundDrawable(VerveManager.getInstance().getThumb());
				v.setTag(holder);
			} else {
				holder = (NewsViewHolder) v.getTag();
			}
			ContentItem item = contentItems.get(position);
			holder.textNews.setText(item.getTitle());
			// toLocaleString uses the device locale; a missing date shows as blank.
			holder.textNewsDate.setText(item.getPubDate() != null ? item.getPubDate().toLocaleString() : "");
			String thumb = VerveManager.getInstance().getMediaItem(item, true);
			// An empty media string means there is no thumbnail, so the icon is hidden.
			if (thumb.length() > 0 && imageDownloader != null) {
				holder.imgIcon.setVisibility(View.VISIBLE);
				imageDownloader.download(thumb, holder.imgIcon);
			} else {
				holder.imgIcon.setVisibility(View.GONE);
			}
			return v;
		}
	}
}
