/*
 * Shows a horizontal row of category buttons above a ViewFlipper that holds the screen for the
 * selected category. The constructor builds one button per child block kept by VerveManager.clean
 * and tags each button with its index. A click, or the first display, calls onCategoryItem, which
 * marks the selection and has handleCategory replace the flipper's only view with a screen chosen
 * from that block's type. Only one category screen exists at a time, kept in currentScreen, and
 * lifecycle, menu, touch, share, activity-result, search, configuration and network callbacks are
 * passed on to it.
 */
package com.cyvarix.android.redwings.views;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.cyvarix.android.redwings.Confuguration;
import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.CustomHorizontalScrollView;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.capi.DisplayBlock;

import java.util.List;

public class ItemsScreen extends BaseScreen {
	private DisplayBlock displayBlock;
	private List<DisplayBlock> categories;
	private CustomHorizontalScrollView scrollCategories;
	private ViewFlipper itemsPanel;
	private ImageView arrLeft;
	private ImageView arrRight;
	
	private BaseScreen currentScreen = null;
	private LinearLayout layoutCategories;
	private Button selectedButton = null;
	/**
	 * -1 means no category is loaded; onCategoryItem skips a position equal to this, so setting it
	 * back to -1 forces a reload.
	 */
	private int selectedIndex = -1;
	
	/**
	 * Display density, used to turn dp values into pixels.
	 */
	final float SCALE = ScreenManager.getInstance().getContext().getResources().getDisplayMetrics().density;
	
	public ItemsScreen(DisplayBlock displayBlock) {
		this.displayBlock = displayBlock;
		
		LayoutInflater inflater = ScreenManager.getInstance().getContext().getLayoutInflater();
	    container = (ViewGroup) inflater.inflate(R.layout.itemsscreen, null);
	    container.setTag(this);
	    
	    scrollCategories = (CustomHorizontalScrollView) container.findViewById(R.id.scrollCategories);
	    
	    arrLeft = (ImageView) container.findViewById(R.id.arrLeft);
	    arrRight = (ImageView) container.findViewById(R.id.arrRight);
	    
	    // 45 dp to pixels, rounded to the nearest pixel: at density 2.0 this is 90.5, truncated to
	    // 90.
	    int padding_in_px = (int) (45 * SCALE + 0.5f);
	    scrollCategories.setFadingEdgeLength(padding_in_px);
	    scrollCategories.init(arrLeft, arrRight);
	    scrollCategories.setSmoothScrollingEnabled(true);
	    
	    itemsPanel = (ViewFlipper)container.findViewById(R.id.itemsPanel);
    	    	    	
    	layoutCategories = (LinearLayout) container.findViewById(R.id.layoutCategories);
    	
    	initCategories();
	}

	@Override
	public void closed(boolean isHidden) {
		super.closed(isHidden);
		
		if (currentScreen != null) {
			currentScreen.closed(isHidden);				
		}
	}
	
	@Override
	public void displayed(boolean isBack) {
		super.displayed(isBack);
		
		if (!isBack){
			state = 1;
									
			initFirstItem();	
		} else {
			if (currentScreen != null) {				
				currentScreen.displayed(isBack);				
			}
		}
	}
	
	@Override
	public void display() {
	}
	
	@Override
	public void activate() {
		super.activate();
		
		if (currentScreen != null) {
			currentScreen.activate();				
		}		
	}
	
	@Override
	public void deactivate() {			
		super.deactivate();
		
		if (currentScreen != null) {
			currentScreen.deactivate();				
		}
	}
	
	/**
	 * Resetting selectedIndex makes category 0 rebuild on every fresh display, even when it was
	 * already the selected one.
	 */
	private void initFirstItem() {			
		if (layoutCategories.getChildCount() > 0) {			
			deselect();
			selectedButton = (Button) layoutCategories.getChildAt(0);
			
			selectedIndex = -1;
					
			selectedButton.requestFocus();
			
			onCategoryItem(0);					
		}	
	}
	

	private void select() {
		if (selectedButton != null) {
			selectedButton.setSelected(true);					
		}		
	}
	
	private void deselect() {
		if (selectedButton != null) {
			selectedButton.setSelected(false);
		}
	}

    public class CategoryOnClickListener implements View.OnClickListener {		
		@Override
		public void onClick(View v) {
			if (v instanceof Button) {
				// The tag is the index string set in initCategories, parsed back into a position
				// in categories.
				int position = Integer.valueOf(v.getTag().toString());
				Logger.logDebug("onClick " + v.getTag().toString());
				// Tapping the category already shown does nothing.
				if (selectedIndex != position) {
					
					deselect();
					
					selectedButton = (Button)v;
					
					onCategoryItem(position);
				}
			}
		}
    }
    
    private void initCategories() {
        CategoryOnClickListener clickListener = new CategoryOnClickListener();
        
        // Buttons are numbered by their place in this cleaned list, which is the list
        // handleCategory indexes, so tag and position always agree.
        categories = VerveManager.getInstance().clean(displayBlock.getDisplayBlocks());   
    	
    	if (categories.size() != 0) {
	        int i = 0;
	        
	        for (DisplayBlock block: categories)
	        {
	        	Button button = (Button) ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.category_menuitem, null);
	        	
	        	// The first button is only remembered here; it is marked selected when
	        	// initFirstItem loads category 0.
	        	if (i == 0) {
					selectedButton = button;		
				}
	        	
	        	button.setText(block.getName());
	        	button.setTag(String.valueOf(i++));
	        	button.setOnClickListener(clickListener);
	            
	            layoutCategories.addView(button);
   	        }
    	} else {
    		// With no categories the row is hidden, and initFirstItem then finds no buttons and
    		// loads nothing.
    		layoutCategories.setVisibility(View.GONE);
    	}
    	
    	Logger.logDebug("initCategories " + String.valueOf(layoutCategories.getWidth()));
    }
    
    private void handleCategory(int position) {
    	// The old category screen's view is dropped before the new one is built, and currentScreen
    	// is cleared so a type with no match forwards to nothing.
    	itemsPanel.removeAllViews();
    	
    	currentScreen = null;    	    

        DisplayBlock disBlock = categories.get(position);

        String type = disBlock.getType();
        
        Logger.logDebug("handleCategory " + type);
        
        BaseScreen nextScreen = null;    	
                
    	// Here "multiSourceModule" maps to NewsScreen, and Grouping types have no branch, so they
    	// leave the panel empty.
    	if (type.contains("contentModule") || "multiSourceModule".equals(type) || "Editorial".equals(disBlock.getContentType())) { 
    		nextScreen = new NewsScreen(disBlock);		    	       
        } else if (type.contains("savedNews")) { 
        	nextScreen = new NewsScreen(disBlock);
        } else if (type.contains("NewsModule")) {
        	nextScreen = new NewsScreen(disBlock);
        } else if (type.contains("photo")) {
        	nextScreen = new GalleryThumbsScreen(disBlock, ScreenManager.getInstance().getTitle(), false);
        } else if (type.contains("savedPhotos")) {
        	nextScreen = new GalleryThumbsScreen(disBlock, ScreenManager.getInstance().getTitle(), true);
        } else if (type.contains("video")) {
        	nextScreen = new VideoScreen(disBlock, false);
        } else if (type.contains("savedVideos")) {
        	nextScreen = new VideoScreen(disBlock, true);
        } else if (type.contains("staticLink")) {
	    	String link = disBlock.getXmlUrl();
	    	
	    	Logger.logDebug("Static link:" + link);
	    	
	    	if (!link.contains("wlappurl")){
		    	nextScreen = new BrowserScreen(link, disBlock);
			} else {
				Uri uri = Uri.parse(link);
				
				Confuguration conf = Confuguration.getInstance(itemsPanel.getContext());

				// wlappurl links are resolved by the configured publisher, and whatever it returns
				// is used as the next screen.
				nextScreen = conf.getPublisher().getViewFor(uri, disBlock);		    			    		
			}
	    }
          
        //Screen to Show
        if (nextScreen != null)
        {
        	currentScreen = nextScreen;
	    	
	    	
    		itemsPanel.addView(currentScreen.getView());
    		// The new screen is told it is freshly displayed (isBack false), so it does its
    		// first-time setup.
    		currentScreen.displayed(false);
	    		    	
	    	// The panel holds just this one view, at index 0.
	    	itemsPanel.setDisplayedChild(0);
	    	    	
        }
        
        Logger.logDebug("handleCategory finished" + type);
    }
    
    private void onCategoryItem(int position) {    	
    	if (selectedIndex != position) {
    		// The index is stored before handleCategory runs, so a repeat call for the same
    		// position is dropped.
    		selectedIndex = position;
    		
    		select();
    		
    		handleCategory(position);    		 
    	}
    }
    
	public void onShareItem(int id) {
		if (currentScreen != null) {
			currentScreen.onShareItem(id);
		}
	}
    
    public void onActivityResult(int reqCode, int resCode, Intent data) {
    	if (currentScreen != null) {
    		currentScreen.onActivityResult(reqCode, resCode, data);
		}
    } 
	
	@Override
	public void onTouch(MotionEvent event)
	{
		if (currentScreen != null) {
			currentScreen.onTouch(event);
		}
	}
	
	@Override
	public Menu getOptions(Menu menu) {
		if (currentScreen != null) {
			return currentScreen.getOptions(menu);				
		}	
		
        return menu;	
    }	
	
    public void onOptionsMenuItem(String name) {
    	if (currentScreen != null) {
    		currentScreen.onOptionsMenuItem(name);				
		}
    }
    
    public void reportPageView() {
    	if (currentScreen != null) {
    		currentScreen.reportPageView();				
		}    	
    }
    
	@Override
	public void onSearchKey() {
		Logger.logDebug("Items Screen KeyEvent.KEYCODE_SEARCH");
		if (currentScreen != null) {
			currentScreen.onSearchKey();				
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration config) {
		Logger.logDebug("Items Screen onConfigurationChanged");
		
		super.onConfigurationChanged(config);
		
		// The category strip is told about the change and refreshed before the child screen gets
		// the new configuration.
		scrollCategories.setScreenChange();
		
		if (scrollCategories != null) {
			scrollCategories.update();				
		}
		
		if (currentScreen != null) {
			currentScreen.onConfigurationChanged(config);				
		}
	}
	
	@Override
	public void onNetworkStatusChanged(boolean status) {		
		if (currentScreen != null) {
			currentScreen.onNetworkStatusChanged(status);				
		}
	}
	

}
