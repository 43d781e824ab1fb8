/*
 * Lists the videos of one display block, or only the saved ones, with a title, date and downloaded
 * thumbnail per row. The first display builds the adapter and requests content with this screen as
 * the listener. The response or failure callback then closes the progress and redraws. Tapping a
 * row opens a detail screen over the same list. When the user comes back, the screen reloads only
 * if the matching video-change flag was raised. `lastUpdate` drives the one-minute rule for
 * enabling Refresh and for reloading when the network reconnects.
 */
package com.cyvarix.android.redwings.views;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.AdUtil;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.ImageDownloader;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.advert.AdView;
import com.garrotor.capi.ContentItem;
import com.garrotor.capi.ContentListener;
import com.garrotor.capi.ContentRequest;
import com.garrotor.capi.ContentResponse;
import com.garrotor.capi.DisplayBlock;
import com.garrotor.capi.MediaItem;
import com.garrotor.capi.VerveError;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class VideoScreen extends BaseScreen implements ContentListener 
{
	final float SCALE = ScreenManager.getInstance().getContext().getResources().getDisplayMetrics().density;
	private List<ContentItem> contentItems;
	private ListView listVideos;
	private VideoAdapter videoAdapter;
	private Date lastUpdate;
	private DisplayBlock displayBlock;
	private AdView webAdvert;
	
	private boolean isSavedMediaView;
	private ImageDownloader imageDownloader;
	
	/**
	 * Holds a row's views so recycled rows skip findViewById.
	 */
	class NewsViewHolder
	{
		public TextView textNews;
		public TextView textNewsDate;
		public ImageView imgIcon;
	}
	
	public VideoScreen(DisplayBlock displayBlock, boolean saved)
	{
		this.displayBlock = displayBlock;
		this.isSavedMediaView = saved;
		// Starting at construction time means Refresh stays disabled for the first minute, even
		// before any content arrives.
		lastUpdate = new Date();
		
		LayoutInflater layoutInflater = ScreenManager.getInstance().getContext().getLayoutInflater();
		container = (ViewGroup)layoutInflater.inflate(R.layout.videoscreen, null);
		container.setTag(this);
		contentItems = new LinkedList<ContentItem>();

		listVideos = (ListView)container.findViewById(R.id.listVideos);
		listVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int index, long rowid) {
				onVideoItem(index);
			}
	    });
		
		imageDownloader = new ImageDownloader();
		imageDownloader.setMode(ImageDownloader.Mode.CORRECT);
		
		titlePanel = container.findViewById(R.id.title);
		titlePanel.setVisibility(View.GONE);
		
		webAdvert = AdUtil.getAdView(container);
	}
	
	@Override
	public void closed(boolean paused) 
	{
		super.closed(paused);
		// The thumbnail cache is kept when the screen is only paused and dropped when it is really
		// closed.
		if(paused == false)
		{
			imageDownloader.clearCache();
			imageDownloader = null;
		}
		
        webAdvert.setVisibility(View.GONE);
	}

	@Override
	public void displayed(boolean back) 
	{
		super.displayed(back);
		
		// Only a fresh display creates the adapter and requests content. Coming back reloads only
		// if a detail screen raised the flag for this list's mode.
		if(back == false)
		{
			state = 1;
			
			videoAdapter = new VideoAdapter();
			try
			{
				listVideos.setAdapter(videoAdapter);
				videoAdapter.notifyDataSetChanged();
			}
			catch(Exception error)
			{
			}
			
			//show busy cursor
			ScreenManager.getInstance().showProgress("Loading videos ...", "");
			
			//load the data
			VerveManager.getInstance().getVerveApi().getContent(new ContentRequest(displayBlock), this);
		}
		else if(isSavedMediaView && ScreenManager.getInstance().isSavedVideoChange())
		{
			// The flag is cleared before reloading so that later returns do not reload again.
			ScreenManager.getInstance().setSavedVideoChange(false);
			refresh();
		}
		else if(isSavedMediaView == false && ScreenManager.getInstance().isVideoChange())
		{
			ScreenManager.getInstance().setVideoChange(false);
			refresh();
		}

		AdUtil.requestAd(webAdvert, displayBlock);
	}
	
	@Override
	public void reportPageView()
	{
		reportPageView(displayBlock, contentItems);
	}

	private void onVideoItem(int position)
	{
		// The detail screen works on its own copy of the list, so removals there reach this list
		// only through the change flags and a refresh.
		VideoDetailsScreen screen = new VideoDetailsScreen(displayBlock, contentItems, position, isSavedMediaView);
		ScreenManager.getInstance().add(screen.getView());
	}
	
	@Override
	public void onContentFailed(VerveError error) 
	{
		//close progress
		ScreenManager.getInstance().closeProgress();
		
		//display error
		ScreenManager.getInstance().showDialog(ScreenManager.getInstance().getContext().getString(R.string.txtProblem), error.toString());
		
		//show empty view
		lastUpdate = new Date(0);
		display();
	}
	
	@Override
	public void onContentRecieved(ContentResponse response) 
	{
		//close progress
		ScreenManager.getInstance().closeProgress();
		
		// The list is replaced by the response's list rather than merged. `lastUpdate` moves only
		// when items came back, so an empty answer keeps the older time.
		contentItems = response.getItems();
		if(contentItems.size() > 0)
			lastUpdate = response.getLastUpdate();
		
		//report that this we are 'viewing' this article.
		reportPageView(displayBlock, contentItems);
		
		//display the list
		display();
	}

	@Override
	public void display() 
	{
		// Both null and empty lists show the empty view. The adapter call below needs the adapter
		// that displayed(false) creates before its content request.
		if(contentItems == null || contentItems.size() == 0)
		{
			showEmptyView();
			listVideos.setEmptyView(empty);	
		}
		
		//notify UI to re-draw
		videoAdapter.notifyDataSetChanged();
	}

	@Override
	public void refresh() 
	{
		// The empty view is removed first so it does not stay under freshly loaded rows; display()
		// adds it back if the reload is still empty.
		removeEmptyView();
		ScreenManager.getInstance().showProgress("Refreshing videos...", "");
		VerveManager.getInstance().getVerveApi().getContent(new ContentRequest(displayBlock), this);
	}

	@Override
	public Menu getOptions(Menu menu) 
	{
		// The saved list gets no menu entries.
		if(isSavedMediaView == false)
		{
			Date current = new Date();
			Logger.logDebug("Last update " + lastUpdate.toString());
			Logger.logDebug("Current " + current.toString());
			
			long delta = current.getTime() - lastUpdate.getTime();
			Logger.logDebug("Delta time " + String.valueOf(delta));
			// 1000 * 60 is one minute in milliseconds. At a delta of 59,999 the disabled
			// "Up-to-Date" entry is shown instead.
			if(delta >= 1000 * 60)
			{
				MenuItem menuItem = menu.add("Refresh");
			    menuItem.setIcon(R.drawable.ic_menu_refresh);
			    menuItem.setEnabled(true);
			}
			else
			{
				MenuItem menuItem = menu.add("Up-to-Date");
			    menuItem.setIcon(R.drawable.ic_menu_refresh);
			    menuItem.setEnabled(false);
			}
		    
		    menu.add("Search").setIcon(R.drawable.ic_menu_search);
		}
	    return menu;
	}
	
	@Override
	public void onOptionsMenuItem(String title) 
	{
        // "Search" is offered in the menu but handled nowhere here; only "Refresh" acts.
        if(title.contains("Refresh"))
        {
        	refresh();
        }
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		Logger.logDebug("Video Screen - onConfigurationChanged");
		AdUtil.requestAd(webAdvert, displayBlock);
	}
	
	@Override
	public void onNetworkStatusChanged(boolean connected)
	{
		// Applies the same one-minute rule as the menu, and only in the normal list.
		if(connected && isSavedMediaView == false)
		{
			Date current = new Date();
			if(current.getTime() - lastUpdate.getTime() >= 1000 * 60)
			{
				Logger.logDebug("Video Screen - onNetworkStatusChanged - refresh");
				refresh();
			}
			else
			{
				Logger.logDebug("Video Screen - onNetworkStatusChanged - content is up-to-date - no need to refresh");
			}
		}
	}
	
	///////////////////////////////////// Content Adapter
	class VideoAdapter extends BaseAdapter
	{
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
			// The row index is used as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View v = convertView;
			NewsViewHolder holder;
			
			VerveManager manager = VerveManager.getInstance();
			ContentItem item = contentItems.get(position);
			
			if (convertView == null) 
			{
				LayoutInflater layoutInflater = ScreenManager.getInstance().getContext().getLayoutInflater();
				v = layoutInflater.inflate(R.layout.news_row,null);
				
				holder = new NewsViewHolder();
				holder.textNews = (TextView)v.findViewById(R.id.textNews);
				holder.textNewsDate = (TextView)v.findViewById(R.id.textNewsDate);
				
				holder.imgIcon = (ImageView)v.findViewById(R.id.imgIcon);
				// Each new row starts with the manager's placeholder thumbnail as its background,
				// sized to the manager's thumbnail pixel dimensions.
				holder.imgIcon.setBackgroundDrawable(manager.getThumb());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						VerveManager.getInstance().getThumbPxWidth(), 
						VerveManager.getInstance().getThumbPxHeight());
				lp.gravity = Gravity.CENTER_VERTICAL;
				holder.imgIcon.setLayoutParams(lp);
				
				v.setTag( holder );
			}
			else 
			{
				holder = (NewsViewHolder)v.getTag();
			}
			
			String string = item.getTitle();
			holder.textNews.setText(string);
		
			// The date is read without a null check, so every listed item needs a publication
			// date.
			string = item.getPubDate().toLocaleString();
			holder.textNewsDate.setText(string);
			
			// Title and date are filled even while hidden, but thumbnails are requested only while
			// the screen is displayed.
			if(!isDisplayed) return v;
			
			MediaItem media = manager.getVideoMediaItem(item);
			if(media != null)
			{
				holder.imgIcon.setVisibility(View.VISIBLE);
				// Rows without a video item hide the icon, and the recycled view's visibility is
				// set again each time.
				imageDownloader.download(manager.getMediaItemThumbUrl(media), holder.imgIcon);
			}
			else
			{
				holder.imgIcon.setVisibility(View.GONE);
			}
			
			return v;
		}
	}
}
