/*
 * Shows one video at a time in a swipeable pager over a copy of the list it was given, each page a
 * web view filled from the videodetail.html asset. Swiping keeps the `position` field, the "n of
 * m" counter and the page-view report in step. The options menu reads `position` to share, save or
 * remove the current video. Save and remove also raise the screen manager's video-change flags so
 * list screens reload when shown again. A loading progress shown by the constructor is closed by
 * the web client once a page finishes, and the client sends every link click to an external player
 * instead of the web view.
 */
package com.cyvarix.android.redwings.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.ShareManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.capi.ContentItem;
import com.garrotor.capi.DisplayBlock;
import com.garrotor.capi.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailsScreen extends BaseScreen {

	private ViewPager galleryPager;
	private int position = 0;
	private boolean isSavedMediaView;
	private List<ContentItem> contentItems;
	private final DisplayBlock displayBlock;
	
	public VideoDetailsScreen(DisplayBlock displayBlock, List<ContentItem> items, int position, boolean isSavedMediaView)
	{
		this.displayBlock = displayBlock;
		// Copied so that removing an item here never shrinks the caller's list; the pager, counter
		// and menu all index into this copy.
		this.contentItems = new ArrayList<ContentItem>(items);
		this.position = position;
		this.isSavedMediaView = isSavedMediaView;

		LayoutInflater layoutInflater = ScreenManager.getInstance().getContext().getLayoutInflater();
		container = (ViewGroup)layoutInflater.inflate(R.layout.newsdetailsscreen, null);
		container.setTag(this);
		
	    textLeft = (TextView)container.findViewById(R.id.textLeft);	    
	    textLeft.setText(ScreenManager.getInstance().getTitle());
	    textRight = (TextView)container.findViewById(R.id.textRight);
	    // The counter is one-based: position 2 of 5 items shows "3 of 5".
	    textRight.setText(String.format("%d of %d", position + 1, items.size()));
		titlePanel = container.findViewById(R.id.title);
	    
	    imgHeader = (ImageView)container.findViewById(R.id.imgHeader);
	    Drawable header = VerveManager.getInstance().getTitleHeader();
	    if(header != null)
	    	imgHeader.setImageDrawable(header);
	  
	    galleryPager = (ViewPager)container.findViewById(R.id.gallery_pager);
	    galleryPager.setAdapter(new GalleryAdapter());
	    // Jumping straight to the chosen item does not report a view by itself, so the constructor
	    // reports the first item separately below.
	    galleryPager.setCurrentItem(position);
	    galleryPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) 
			{
				// Written back to the outer field because the menu, sharing and the video link
				// handler all read `position` rather than asking the pager.
				VideoDetailsScreen.this.position = index;
				textRight.setText(String.format("%d of %d", index + 1, contentItems.size()));
				
				//report that this we are 'viewing' this article.
				VerveManager.getInstance().reportPageView(VideoDetailsScreen.this.displayBlock, contentItems.get(index));
				
				Logger.logDebug("galleryPager - onPageSelected - position:" + index);
			}
			
			@Override
			public void onPageScrolled(int index, float arg1, int arg2) {}
			
			@Override
			public void onPageScrollStateChanged(int index) {}
		});
	    
	    //report that this we are 'viewing' this article.
	    VerveManager.getInstance().reportPageView(displayBlock, items.get(position));
		
		//show busy cursor
		ScreenManager.getInstance().showProgress("Loading video ...", "");
	}
	
	@Override
	public void displayed(boolean back) {
		super.displayed(back);
		
	}
	
	@Override
	public void display() {
	}

	@Override
	public Menu getOptions(Menu menu) 
	{
		// Built fresh for whichever page is current, so the entries follow swipes.
		ContentItem  item = contentItems.get(position);
		MenuItem menuItem = menu.add("Share");
	    menuItem.setIcon(R.drawable.ic_menu_share);
	    // Share needs the item's link, so it stays visible but disabled when there is none.
	    if (item.getLink() == null) 
	    	menuItem.setEnabled(false);
	    	else
	    	menuItem.setEnabled(true);
	    
	    // Only unsaved items in the normal list get "Save", and only saved items in the saved list
	    // get "Remove"; any other combination shows Share alone.
	    if(isSavedMediaView == false)
	    {
	    	if (!item.isSaved()) 
	    	{
	    		menuItem = menu.add("Save");
	    		menuItem.setIcon(R.drawable.ic_menu_save);
	    	}
	    }
	    else
	    {
	    	if (item.isSaved()) 
	    	{
	    		menuItem = menu.add("Remove");
	    		menuItem.setIcon(R.drawable.ic_menu_delete);
	    	}
	    }
		return menu;
	}
	
	@Override
	public void onOptionsMenuItem(String title) 
	{
        // Matched by substring in this order, so a title containing "Share" never reaches the save
        // or remove branches.
        if(title.contains("Share"))
        {
        	ShareManager.getInstance().share(null, contentItems.get(position));
        }
        else if(title.contains("Save"))
        {
        	Logger.logDebug("Saving video - " + position);
        	
        	ScreenManager.getInstance().showProgress("Saving ...", "");
        	ContentItem item = contentItems.get(position);
    		VerveManager.getInstance().getVerveApi().save(item, true);
    		item.setSaved(true);
    		// Both flags are raised so the saved list and the normal list each reload when they
    		// are shown again.
    		ScreenManager.getInstance().setSavedVideoChange(true);
    		ScreenManager.getInstance().setVideoChange(true);
    		ScreenManager.getInstance().closeProgress();
        }
        else if(title.contains("Remove"))
        {
        	Logger.logDebug("Removing saved video - " + position);
        	
        	ScreenManager.getInstance().showProgress("Removing ...", "");
        	ContentItem item = contentItems.get(position);
	    	VerveManager.getInstance().getVerveApi().unsave(item, true);
	    	item.setSaved(false);
	    	
	    	// Only the saved list drops the item from the pager; the normal list keeps showing it,
	    	// just no longer marked as saved.
	    	if(isSavedMediaView)
	    	{
	    		contentItems.remove(position);
	    		
				//notify saved video screen & (or) video screen - to pick up the changes
				ScreenManager.getInstance().setSavedVideoChange(true);
				ScreenManager.getInstance().setVideoChange(true);
				
				if(contentItems.size() == 0)
				{
					// Nothing left to show, so the screen closes itself.
					ScreenManager.getInstance().back();
				}
				else if(position == 0)
				{
					//same position will do
					textRight.setText(String.format("%d of %d", position + 1, contentItems.size()));
					galleryPager.getAdapter().notifyDataSetChanged();
				}
				else
				{
					// Steps back one so the index stays in range. With 3 items and position 2,
					// removing it leaves 2 items and selects index 1.
					position--;
					// The adapter answers POSITION_NONE for every page, so this rebuilds all pages
					// from the shortened list.
					galleryPager.getAdapter().notifyDataSetChanged();
					galleryPager.setCurrentItem(position);
				}
	    	}
	    	
			ScreenManager.getInstance().closeProgress();
        }
	}
	
	@Override
	public void onShareItem(int which) 
	{
	}

	public class NewsWebViewClient extends WebViewClient 
	{
	    @Override
	    public void onPageStarted(WebView webview, String url, Bitmap favicon) 
	    {
	    	super.onPageStarted(webview, url, favicon);
	    }
	    
	    public boolean shouldOverrideUrlLoading(WebView webview, String url) 
	    {
	    	if(url.contains("http://playvideo"))
	    	{
	    		ScreenManager.getInstance().showProgress("Opening video player ...", "");
	    		
	    		ContentItem item = contentItems.get(position);
	    		MediaItem media = VerveManager.getInstance().getVideoMediaItem(item);
	    		// Without a usable video item the progress is closed here, because no player
	    		// starts that could replace it.
	    		if(media == null)
	    		{
	    			ScreenManager.getInstance().closeProgress();
	    			ScreenManager.getInstance().showDialogOK("Unable to play", "No supported media formats available.");
	    		}
	    		else
	    		{
	    			ScreenManager.getInstance().showProgress("Opening video player ...", "");
	        		Logger.logDebug("Video trying to play: " + media.getUrl());
	    			
	    			Intent i = new Intent(Intent.ACTION_VIEW);
	    			// Any media type starting with "video/mp4" is sent as mp4; every other type is
	    			// sent as 3gpp.
	    			if(media.getMediaType().startsWith("video/mp4"))
	    			{
	    				i.setDataAndType(Uri.parse(media.getUrl()), "video/mp4");
	    			}
	    			else
	    			{
	    				i.setDataAndType(Uri.parse(media.getUrl()), "video/3gpp");
	    			}
	    			i.putExtra(MediaStore.EXTRA_FULL_SCREEN, "true");
	    			// The request code is 0, and the progress shown above stays open here because
	    			// no later call in this class closes it.
	    			ScreenManager.getInstance().getContext().startActivityForResult(i, 0);
	    		}
	    	}
	    	return true;
	    }
	    
	    public void onPageFinished(WebView webview, String url)
	    {
			// This closes the "Loading video ..." progress that the constructor opened.
			ScreenManager.getInstance().closeProgress();
	    }
	}
	
	private class GalleryAdapter extends PagerAdapter
	{
		@Override
		public int getCount() 
		{
			return contentItems.size();
		}
		
		@Override
		public int getItemPosition(Object object){
			// Every page counts as changed, so notifyDataSetChanged destroys and rebuilds them
			// all. The removal code relies on this because pages are tied to list indexes.
			return POSITION_NONE;
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved or restored, so pages are always rebuilt from contentItems.
			return null;
		}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) { }
		
		@Override
		public void startUpdate(View container) { }

		@Override
		public void finishUpdate(View container) { }
		
		@Override
		public void destroyItem(View container, int position, Object object) 
		{
			((ViewPager)container).removeView((View)object);
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == (View)obj;
		}
		
		@Override
		public Object instantiateItem(View container, int position) 
		{
			Logger.logDebug("galleryPager - instantiateItem - position:" + position);
			
			LayoutInflater layoutInflater = ScreenManager.getInstance().getContext().getLayoutInflater();
			ViewGroup wrapper = (ViewGroup)layoutInflater.inflate(R.layout.newsdetailsscreen_item, null);
			CustomWebView webView = (CustomWebView)wrapper.findViewById(R.id.webView);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setJavaScriptEnabled(true);
			// The font size is read from the screen manager each time a page is built, so pages
			// built later use the current setting.
			webView.getSettings().setDefaultFontSize(ScreenManager.getInstance().getFontSize().getSize());
			webView.setWebViewClient(new NewsWebViewClient());
			// Links the custom web view back to this screen.
			webView.setParent(VideoDetailsScreen.this);
			
			showVideoDetails(webView, position);
			
			((ViewGroup)container).addView(wrapper);
			return wrapper;
		}
		
		private void showVideoDetails(CustomWebView webView, int position)
		{
			// Each ###NAME### marker in the template is filled with the item's value. Title and
			// creator are HTML-escaped, while the body goes in as raw HTML.
			ContentItem item = contentItems.get(position);
			
			String content = ScreenManager.getInstance().readAsset("videodetail.html");
			
			// The line-direction marker is always cleared. Title, date, body and video markers
			// stay in the page unchanged when their value is missing; only creator is replaced
			// with empty text.
			content = content.replace("###linedir###","");
			if(item.getTitle() != null)
				content = content.replace("###TITLE###", TextUtils.htmlEncode(item.getTitle()));
			if(item.getCreator() != null)
				content = content.replace("###CREATOR###", TextUtils.htmlEncode(item.getCreator()));
			else
				content = content.replace("###CREATOR###", "");
			if(item.getPubDate() != null)
				content = content.replace("###DATE###", item.getPubDate().toLocaleString());
			if(item.getBody() != null)
				content = content.replace("###BODY###", item.getBody());
			
			MediaItem video = VerveManager.getInstance().getVideoMediaItem(item);
			if(video != null)
				content = content.replace("###VIDEOURL###", video.getThumbUrl());
			
			// The asset base URL lets relative paths in the template resolve against the app's
			// bundled assets.
			webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
		}
	}
}
