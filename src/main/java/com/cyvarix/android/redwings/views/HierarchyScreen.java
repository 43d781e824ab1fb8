/*
 * Hosts a stack of child screens inside a ViewFlipper, pushing a page with a leftward slide when
 * an item is chosen and popping it with a rightward slide when the subtitle bar is tapped. onItem
 * turns a DisplayBlock into a child screen through getBaseScreen, makes it currentScreen and hands
 * its view to show. back returns to the previous flipper child and restores currentScreen from
 * that view's tag. The isWorking flag holds off another push or pop until a slide-in listener
 * reaches its end. Lifecycle, menu, search, configuration and network callbacks are passed on to
 * currentScreen.
 */
package com.cyvarix.android.redwings.views;

import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.garrotor.capi.DisplayBlock;

public class HierarchyScreen extends BaseScreen {
	private DisplayBlock displayBlock;
	private ViewFlipper itemsHierarchy;
	
	/**
	 * The screen whose view is on top of the flipper; back recovers it from the tag each screen's
	 * view carries.
	 */
	private BaseScreen currentScreen = null;
	private BaseScreen prevScreen = null;
	
	/**
	 * Shared between show/back and the animation listeners, which read them only when the slide-in
	 * ends.
	 */
	private View currentView = null;
	private View previousView = null;
	
	private View subTitle;	
	private TextView subTitleText;
	
	/**
	 * Set at the start of show and back and cleared only in the slide-in listeners'
	 * onAnimationEnd, so a tap during a slide is ignored.
	 */
	private boolean isWorking = false;
	
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	
	public HierarchyScreen(DisplayBlock displayBlock) {
		this.displayBlock = displayBlock;
		
    	LayoutInflater inflater = ScreenManager.getInstance().getContext().getLayoutInflater();
    	container = (ViewGroup) inflater.inflate(R.layout.hierarchyscreen, null);
    	container.setTag(this);
    	
    	itemsHierarchy = (ViewFlipper)container.findViewById(R.id.itemsHierarchy);
    	
    	subTitle = container.findViewById(R.id.subTitle);
    	subTitle.setVisibility(View.GONE);
    	
    	subTitleText = (TextView) container.findViewById(R.id.textLeft);
    	
    	// Pops one level only when a child page sits above the root, so the root view is never
    	// popped.
    	subTitle.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (itemsHierarchy.getChildCount() > 1){
					HierarchyScreen.this.back();				
				}
			}			
        });
    	    	
    	slideLeftIn = AnimationUtils.loadAnimation(ScreenManager.getInstance().getContext(), R.anim.slide_left_in);
    	slideLeftOut = AnimationUtils.loadAnimation(ScreenManager.getInstance().getContext(), R.anim.slide_left_out);
    	slideRightIn = AnimationUtils.loadAnimation(ScreenManager.getInstance().getContext(), R.anim.slide_right_in);
    	slideRightOut = AnimationUtils.loadAnimation(ScreenManager.getInstance().getContext(), R.anim.slide_right_out);
    	    	    	
    	slideLeftIn.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {		
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The views are copied into locals so the runnable, which runs 200 ms later, still
				// sees this push's pair even if the fields are reassigned by then.
				final View prev = previousView;
				final View cur = currentView;
				itemsHierarchy.postDelayed( 
						new Runnable() {
							@Override
							public void run() {
								((BaseScreen)prev.getTag()).closed(true);
								((BaseScreen)cur.getTag()).displayed(false);
								// After a push the old page stays in the flipper so back can
								// return to it; it is hidden unless it is the displayed child
								// again.
								if (prev != itemsHierarchy.getCurrentView()) {
									prev.setVisibility(View.INVISIBLE);
								}
							}
						},
						200);

				// Cleared at once rather than after the delayed runnable, so the next navigation
				// may start within those 200 ms.
				isWorking = false;
			}    	
        });

    	slideRightIn.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationStart(Animation animation) {
				// The page being returned to was set INVISIBLE after its push, so it has to be
				// shown before it slides in.
				currentView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				((BaseScreen)previousView.getTag()).closed(false);
								
				((BaseScreen)currentView.getTag()).displayed(true);

									
				itemsHierarchy.clearAnimation();
				
				// Unlike a push, a pop discards the outgoing page, so each back shrinks the
				// flipper by one child. The removal is posted so it happens after this animation
				// callback, and it reads previousView when it runs.
				itemsHierarchy.post(
				new Runnable() {					
					@Override
					public void run() {
						ScreenManager.getInstance().getContext().runOnUiThread(new Runnable() {							
							@Override
							public void run() {
								try{
								itemsHierarchy.removeView(previousView);
								
							    }
							catch (Exception e)
							    {
							    	
							    }
							}
						});
						
					}
				});
												
				isWorking = false;
			}    	
        });
    	
	}

	@Override
	public void closed(boolean isHidden) {
		super.closed(isHidden);
		
		// The visible child gets the same hidden flag as this screen.
		if (currentScreen != null) {
			currentScreen.closed(isHidden);				
		}
	}
	
	@Override
	public void displayed(boolean isBack) {
		super.displayed(isBack);
		
		// A first display (isBack false) builds the root page through init, while a return only
		// forwards to the child.
		if (!isBack){
			init();		
		} else {
			if (currentScreen != null) {				
				currentScreen.displayed(isBack);				
			}
		}
	}
	
	@Override
	public boolean isHierarchyScreen() {
		// True while two or more flipper children exist, meaning a child page is stacked over the
		// root.
		if (itemsHierarchy.getChildCount() > 1) {
			return true;
		} else {
			return super.isHierarchyScreen();
		}
	}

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
	
	@Override
	public void onSearchKey() {
		Logger.logDebug("Items Screen KeyEvent.KEYCODE_SEARCH");
		if (currentScreen != null) {
			currentScreen.onSearchKey();				
		}		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (currentScreen != null) {
			currentScreen.onConfigurationChanged(newConfig);				
		}
	}
	
	@Override
	public void onNetworkStatusChanged(boolean status) {		
		if (currentScreen != null) {
			currentScreen.onNetworkStatusChanged(status);				
		}
	}
		
	public void show(View view) {
		if (isWorking) {
			return;
		}
		
		isWorking = true;
		
		// Returns after isWorking is already set.
		if (view == itemsHierarchy.getCurrentView()) {
			return;
		}
		
		previousView = itemsHierarchy.getCurrentView();
		
		// The outgoing page stops taking clicks while it slides away.
		previousView.setClickable(false);
						
		// The new view is appended after the current one, so showNext lands on it.
		itemsHierarchy.addView(view);
				
    	itemsHierarchy.setInAnimation(slideLeftIn);
    	itemsHierarchy.setOutAnimation(slideLeftOut);
    	
    	currentView = view;
    	
    	itemsHierarchy.showNext();
    	// As in ScreenManager.add: the slide-in's end does the hand-over, so it must run.
    	if (view.getAnimation() == null) view.startAnimation(slideLeftIn);
		
	}
	
	public void back() {
		
		if (isWorking) {
			return;
		}
		
		// With two children the pop lands on the root, so the subtitle bar and its back tap are
		// hidden.
		if (itemsHierarchy.getChildCount() == 2){
			subTitle.setVisibility(View.GONE);
		}
		
		isWorking = true;		
		
		previousView = itemsHierarchy.getCurrentView();
		
		previousView.setClickable(false);
		
		itemsHierarchy.setInAnimation(slideRightIn);
    	itemsHierarchy.setOutAnimation(slideRightOut);
    	
    	itemsHierarchy.showPrevious();
    	    	
    	currentView = itemsHierarchy.getCurrentView();
    	if (currentView.getAnimation() == null) currentView.startAnimation(slideRightIn);
    	
    	// After a pop, forwarded callbacks go to the page now showing.
    	currentScreen = (BaseScreen) currentView.getTag();           	
	}
    	
    private void init() {
    	    	
       	// Expects at least one child block. Only when the first child is a Grouping is a
       	// MenuScreen built over all the children and given this screen; otherwise currentScreen
       	// stays null and the flipper stays empty.
       	if (displayBlock.getDisplayBlocks().get(0).getType().contains("Grouping")) {
			currentScreen = new MenuScreen(displayBlock.getDisplayBlocks(), this);							
    	}
    	
        //Screen to Show
        if (currentScreen != null)
        {
        	currentView = currentScreen.getView();
        	    		    	
	    	itemsHierarchy.addView(currentView);
	    		    	
	    	// The root page is always child 0 of the flipper.
	    	itemsHierarchy.setDisplayedChild(0);
	    	    	
        }	
    }		
    
	/**
	 * The branches are tested in order and the first match wins. For example, a block whose
	 * content type is "Editorial" becomes a NewsScreen whatever its type, and a type containing
	 * both "Grouping" and "photo" takes the Grouping branch.
	 */
	private BaseScreen getBaseScreen(DisplayBlock disBlock) {
		String type = disBlock.getType();
		BaseScreen screen = null;
		
        String cType = disBlock.getContentType();
		
		if ("Editorial".equals(cType) || type.contains("contentModule")) {
			screen = new NewsScreen(disBlock);
		} else if ("multiSourceModule".equals(type)){
			screen = new ItemsScreen(disBlock);
		} else if (type.contains("Grouping")) {
			// A grouping whose children are groupings nests another HierarchyScreen, one with
			// other children becomes a tabbed ItemsScreen, and one with no children yields null.
			if (disBlock.getDisplayBlocks().size() > 0){
				if (disBlock.getDisplayBlocks().get(0).getType().contains("Grouping")) {
					screen = new HierarchyScreen(disBlock);
				} else {
					screen = new ItemsScreen(disBlock);
				}	
			}
        } else if (type.contains("savedNews")) { 
        	screen = new NewsScreen(disBlock);
		} else if (type.contains("NewsModule")) {
			screen = new NewsScreen(disBlock);
		} else if (type.contains("photo")) {
			screen = new GalleryThumbsScreen(disBlock, ScreenManager.getInstance().getTitle(), false);
		} else if (type.contains("savedPhotos")) {
			screen = new GalleryThumbsScreen(disBlock, ScreenManager.getInstance().getTitle(), true);
		} else if (type.contains("video")) {
			screen = new VideoScreen(disBlock, false);
		} else if (type.contains("savedVideos")) {
			screen = new VideoScreen(disBlock, true);
		} else if (type.contains("staticLink")) {
			String link = disBlock.getXmlUrl();
			if (!link.contains("wlappurl")){					
				screen = new BrowserScreen(link, disBlock);
			} else {
				Logger.logDebug("wlappurl " + link);
				if (link.contains("usernews")) {
					// Keeps the text after the 9-character prefix "usernews:". For example,
					// "wlappurl...usernews:abc" leaves "abc", which becomes the send-to value. A
					// wlappurl link without "usernews" builds no screen.
					link = link.substring(link.indexOf("usernews:") + 9);
					SendStoryScreen sendStoryScreen = new SendStoryScreen(false);
					sendStoryScreen.setSendTo(link);
					screen = sendStoryScreen;
				}
			}
		} else {		
			// Unrecognised types fall through with screen still null.
			Log.w("verveapi", "Unsupported type:" + type + ", cType:" + cType);
		}
		return screen;
	}
	 
	public void onItem(DisplayBlock disBlock) {
		BaseScreen nextScreen = getBaseScreen(disBlock);
		
		// currentScreen is replaced only when a screen was built.
		if (nextScreen != null) {
			currentScreen = nextScreen;
			show(nextScreen.getView());
			subTitle.setVisibility(View.VISIBLE);
			subTitleText.setText(disBlock.getName());
		}
	}
	

}
