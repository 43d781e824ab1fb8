package com.cyvarix.android.redwings.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.CustomProgressDialog;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.views.SplashScreen;
import com.garrotor.capi.Locale;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Manages views with regards to opening, closing, caching, and navigating.
 */
public class ScreenManager {
	
	/** Singleton instance **/
	private static ScreenManager instance = new ScreenManager();
    
	/** Context of the application **/
	public Activity context;
	
	/** A Flipper panel for all screens **/
	private ViewFlipper mainFlipperPanel;
	
	/** The slide left in animation **/
	private Animation slideLeftIn;
	
	/** The slide left out animation **/
	private Animation slideLeftOut;
	
	/** The slide right in animation **/
	private Animation slideRightIn;
	
	/** The slide right out animation **/
	private Animation slideRightOut;
	
	/** The current view to be shown **/
	private View currentView = null;
	
	/** The previous view that has been shown **/
	private View previousView = null;
	
	/** A cache for loaded drawables **/
	private HashMap<String, Drawable> imagecache = new HashMap<String, Drawable>();
	
	/** A cache for loaded gallery drawables **/
	private HashMap<String, Drawable> gallerycache = new HashMap<String, Drawable>();

	/** Flag to notify if this is an external activity that has been opened **/
	private boolean externalActivity = false;
	
	/** Flag to notify when the system is busy **/
	private boolean isWorking = false;
	
	/** Global progress dialog **/
	private CustomProgressDialog progress;
	
	/** The currently selected main screen **/
	private int mainScreenIndex = 0;
	
	/** Whether a story is being edited or not **/
	private boolean savedStory = false;
	
	/** Whether there have been any changes made to the story or not **/
	private boolean savedStoryChange = false;

	/** Whether there have been any changes made to the photos or not **/
	private boolean savedPhotoChange = false;

	/** Whether there have been any changes made to the saved video or not **/
	private boolean savedVideoChange = false;

	/** Whether there have been any changes made to the video or not **/
	private boolean videoChange = false;

	private String titleMessage;
	
	/** Whether to display the title or not **/
	private boolean displayTitle = false;
	
	/** Network status change handler **/
	private NetworkStatusHandler netStatusHandler;

	/** Customized menu items **/
	private int[] customizedMenuItems;
	
	/** Flag to catch if menu was customized **/
	private boolean isCustomized = false;

	private FontSize currentFontSize = null;
	
	/**
	 * Get an instance to the class
	 * @return Returns the screen manager instance
	 */
	public static ScreenManager getInstance() {
		return instance;
	}
	
	
	
	/*
	 * Getters and Setters
	 */
	/** True if we are in an external activity **/
	public boolean IsExternalActivity() { return externalActivity; }
	
	/** True if we are in an external activity **/
	public void setExternalActivity(boolean externalActivity) { this.externalActivity = externalActivity; }

	/**
	 * Get whether we want the title to be displayed or not.
	 * @return boolean
	 */
	public boolean isDisplayTitle() {
		return displayTitle;
	}

	/**
	 * Set whether we want the title to be displayed or not.
	 * @param title
	 */
	public void setDisplayTitle(boolean title) {
		this.displayTitle = title;
	}
	
	/**
	 * Check to make sure this class is in a consistent state.
	 * True if the main flipper panel holds more than 2 child views.
	 */
	public boolean isValid(){
		// The splash plus at least two screens.
		return (mainFlipperPanel.getChildCount() > 2);
	}
	
	/****************************************************************************************************
	 * Main Methods
	 ****************************************************************************************************/
	/**
	 * Initializes animations for use later on.
	 */
	public void init(){
		// Call after setContext and before the first add or back; the listeners set here are what
		// clear the busy flag, so without them every later transition is refused.
		slideLeftIn = AnimationUtils.loadAnimation( getContext(), R.anim.slide_left_in );
	    slideLeftOut = AnimationUtils.loadAnimation( getContext(), R.anim.slide_left_out );
	    slideRightIn = AnimationUtils.loadAnimation( getContext(), R.anim.slide_right_in );
	    slideRightOut = AnimationUtils.loadAnimation( getContext(), R.anim.slide_right_out );
	    
	    /**
		 * The following set of listeners listen to animation events so that we can set the stage after animation is over
		 */
		slideLeftIn.setAnimationListener(new Animation.AnimationListener(){
			@Override public void onAnimationRepeat(Animation animation) {}
			@Override public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation){
				// Report on the state of the previous view and hide it.
				final View outgoing = previousView;
				final View incoming = currentView;
				mainFlipperPanel.postDelayed(new Runnable(){
					@Override
					public void run() {
						((BaseScreen)outgoing.getTag()).closed( true );
						((BaseScreen)incoming.getTag()).displayed( false );
						// Hidden rather than removed, so the slide-right start handler has to make
						// it visible again. A screen that back has already made current again stays shown.
						if (outgoing != mainFlipperPanel.getCurrentView()) {
							outgoing.setVisibility( View.INVISIBLE );
						}
					}
				}, 200);
				
				// Cleared at animation end, not after the delayed step above, so a new transition
				// can start before that step runs.
				isWorking = false;
				
			}
		});
		
		slideRightIn.setAnimationListener(new Animation.AnimationListener(){
			@Override public void onAnimationRepeat(Animation animation) {}
			@Override public void onAnimationStart(Animation animation) {
				// A screen returned to by back was made INVISIBLE by the slide-left handler, so it
				// must be shown before it slides in.
				currentView.setVisibility(View.VISIBLE);
			}
			@Override 
			public void onAnimationEnd(Animation animation){
				// Report on the state of the previous view.
				((BaseScreen)previousView.getTag()).closed( false );
				((BaseScreen)currentView.getTag()).displayed( true );
				mainFlipperPanel.clearAnimation();
				// Removal runs after this callback returns, so the flipper loses the popped screen
				// only once the animation has finished reporting. Together with add this keeps the
				// flipper a stack: add pushes, back pops.
				mainFlipperPanel.post( new Runnable(){
					@Override
					public void run() {
						ScreenManager.getInstance().getContext().runOnUiThread( new Runnable() {
							@Override
							public void run() {
								// A failed removal is ignored; the screen stays in the flipper.
								try {
									mainFlipperPanel.removeView( previousView );
								} catch (Exception e) {
									// If there is an exception then just continue.
								}
							}
						});
					}
				});
				isWorking = false;
			}
		});
	}
	
	/*
	 * Global Context
	 */
	/** Sets the current context **/
	public void setContext(Activity context){ this.context = context; }
	
	/** Gets the current context **/
	public Activity getContext(){ return context; }
	
	/*
	 * Navigation Methods
	 */
	/** Sets the main Flipper panel **/
	public void setMainFlipperPanel(ViewFlipper panel){ mainFlipperPanel = panel; }
	
	/** Shows the splash screen **/
	public void splash(View view){
		mainFlipperPanel.addView( view );
		currentView = view;
		// The splash is added before any other screen, so it is child 0, and registerLocale relies
		// on that.
		mainFlipperPanel.showNext();
	}
	
	
	public void removeSplash(){
		// Later transitions slide left; the splash is dropped only when it is child 0 and exactly
		// one other screen is present.
		mainFlipperPanel.setInAnimation( slideLeftIn );
        mainFlipperPanel.setOutAnimation( slideLeftOut );
		if(mainFlipperPanel.getChildCount() == 2 &&  mainFlipperPanel.getChildAt(0).getTag() instanceof SplashScreen)
			mainFlipperPanel.removeViewAt(0);
	}
	/**
	 * Displays a view in the Flipper panel
	 * @param view The view to be added
	 */
	public void add( View view ){
		
		// Set the flag to busy to avoid doubling up when moving between screens
		if( !isWorking ){
			// A call made while a transition is still animating is dropped without notice, not
			// queued.
			isWorking = true;
		}else{
			return;
		}
		
		// Add the view to the transition view panel.
		if(view != mainFlipperPanel.getCurrentView())
		{
			// The outgoing screen stops taking clicks so it cannot start another navigation while
			// it slides out.
			previousView = mainFlipperPanel.getCurrentView();
			previousView.setClickable( false );
			mainFlipperPanel.addView( view );
			mainFlipperPanel.setInAnimation( slideLeftIn );
	        mainFlipperPanel.setOutAnimation( slideLeftOut );
	        currentView = view;
	        // Show the newly added item
      	    mainFlipperPanel.showNext();
      	    // The hand-over runs at the end of the slide-in; start it where the flipper switched
      	    // without animating (as Robolectric's ViewAnimator does).
      	    if (view.getAnimation() == null) view.startAnimation( slideLeftIn );
		}
		else
		{
			// No animation will run to clear the busy flag
			isWorking = false;
		}
	}

	/**
	 * Returns one view back in time
	 */
	public void back(){
		// Set the flag to busy to avoid doubling up when moving between screens
		if( !isWorking ){
			isWorking = true;
		}else{
			return;
		}

		// Relies on an earlier add having pushed a screen; with only one child, showPrevious wraps
		// around the flipper.
		previousView = mainFlipperPanel.getCurrentView();
		previousView.setClickable( false );
		mainFlipperPanel.setInAnimation(  slideRightIn );
        mainFlipperPanel.setOutAnimation( slideRightOut );
		mainFlipperPanel.showPrevious();
		// Read after showPrevious so it names the screen being returned to.
		currentView = mainFlipperPanel.getCurrentView();
		if (currentView.getAnimation() == null) currentView.startAnimation( slideRightIn );
	}
	
	/*
	 * Utility Methods
	 */
	/** Shows a Dialog with the provided title and message **/
	public void showDialog( String title, String message ){
		AlertDialog.Builder builder=new AlertDialog.Builder( getInstance().getContext() );
		builder.setTitle( title );
		builder.setMessage( message );
		builder.show();
	}
	
	/** Shows a Dialog with the provided title and message **/
	public void showDialogOK( String title, String message ){
		AlertDialog.Builder builder=new AlertDialog.Builder( getInstance().getContext() );
		builder.setTitle( title );
		builder.setMessage( message );
		builder.setPositiveButton("OK", null);
		builder.show();
	}
	
	/** Shows a Dialog with the provided title and message **/
	public void showCaption( String title, String message ){
		AlertDialog.Builder builder=new AlertDialog.Builder( getInstance().getContext() );
		// Only literal <p> and </p> tags are stripped; any other markup is shown as text.
		String msg = message.replace("<p>", "").replace("</p>", "");
		builder.setTitle( title );
		builder.setMessage( msg );
		AlertDialog dialog = builder.show();
		
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// 0.7 leaves the whole caption window 70% opaque.
		lp.alpha = 0.7f;
		dialog.getWindow().setAttributes(lp);
	}
	
	
	/** Adds a drawable to the cache **/
	public synchronized void addToImageCache(String ref, Drawable drawable) {
		// The first drawable stored under a key wins; later adds with the same key are ignored. A
		// stored null reads back the same as a miss.
		if( !imagecache.containsKey( ref ) ){
			imagecache.put( ref, drawable );
		}
	}
	
	/** Gets a drawable from the cache **/
	public synchronized Drawable getFromImageCache(String ref){
		return (!imagecache.containsKey( ref )) ? null : imagecache.get(ref);
	}
	
	/** Empties the cached images **/
	public synchronized void clearImageCache(){
		imagecache.clear();
	}
	
	/** Adds a drawable to the cache **/
	public synchronized void addToImageGalleryCache(String ref, Drawable drawable) {
		if( !gallerycache.containsKey( ref ) ){
			gallerycache.put( ref, drawable );
		}
	}
		
	/** Gets a drawable from the cache **/
	public synchronized Drawable getFromImageGalleryCache(String ref){
		return (!gallerycache.containsKey( ref )) ? null : gallerycache.get(ref);
	}
		
	/** Empties the cached images **/
	public synchronized void clearImageGalleryCache(){
		gallerycache.clear();
	}
	
	/**
	 * Returns the text contents of an Asset.
	 * If this method or the activity's context are being accessed statically 
	 * consider using the {@link  ScreenManager}.{@link ScreenManager#getInstance()}
	 * @param file The file name of the asset
	 * @return the text contents of the Asset if it exists, or null if it doesn't.
	 */
	public String readAsset( String file ){
	    // Returns null when the asset cannot be opened or read.
	    String result = null;
	    AssetManager assetManager = getInstance().getContext().getAssets();
	    try{
	        InputStream is = assetManager.open( file );
	        int size = is.available();
	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();
	        result = new String(buffer);
	    }catch (IOException e) {
	         // Failure to load asset
	    }
	    return result;
	}
	
	/** Fetches the menu options for the current screen **/
	public Menu getOptions(Menu menu) {
		// Every screen's tag must be a BaseScreen, or this cast throws.
		return ( currentView != null ) ? ((BaseScreen)currentView.getTag()).getOptions( menu ) : null;
	}
	
	/** Runs the action for the selected menu item **/
	public void onOptionsMenuItem(String label) {
		if( currentView != null )
			((BaseScreen)currentView.getTag()).onOptionsMenuItem( label );
	}
	
	public void onShareItem(int position) {
		if( currentView != null )
			((BaseScreen)currentView.getTag()).onShareItem( position );
	}
	
	/** Passes the result to the current active view **/
	public void onActivityResult( int requestCode, int resultCode, Intent data ) {
		if( currentView != null )
			((BaseScreen)currentView.getTag()).onActivityResult( requestCode, resultCode, data );
	}


	/**
	 * Registers a new locale through the splash screen
	 * @param selectedLocale
	 */
	public void registerLocale(Locale selectedLocale) {
		// Remove all other views to allow Splash screen to handle the next step
		mainFlipperPanel.setInAnimation( null );
        mainFlipperPanel.setOutAnimation( null );
		try{
			// Keeps only child 0, the splash. With 4 children this removes indexes 1 to 3. Any
			// exception leaves the stack partly cleared.
			mainFlipperPanel.removeViews( 1, mainFlipperPanel.getChildCount()-1 );
			currentView = mainFlipperPanel.getChildAt(0);
			previousView = null;
			// Enter splash screen and tell it to go ahead and register with the locale
			getInstance().setExternalActivity( false );
			// Registration happens only when child 0 is really the splash screen.
			if(currentView.getTag() instanceof SplashScreen)
				((SplashScreen)currentView.getTag()).register( selectedLocale );
			
		}catch(Exception e){
			// Ignore and continue
		}
	}

	/**
	 * Creates a progress dialog.
	 * @param message The message that will appear in the progress dialog
	 * @param title The title of the progress dialog, set only if not empty
	 */
	public void showProgress( String message, String title ){
		// Only one progress dialog is tracked; a showing one is dismissed before it is replaced.
		if( progress != null && progress.isShowing() ) {
			progress.dismiss();
			progress = null;
		}
        progress = new CustomProgressDialog( getInstance().getContext() );
        progress.setMessage( message );

        // Title must not be null; an empty string leaves the dialog untitled.
        if (title.length() > 0)
        	progress.setTitle(title);

        progress.show();
	}
	
	/**
	 * Changes the message of a progress dialog
	 * @param message The new message for the progress dialog
	 */
	public void changeProgress( String message ){
		if( progress != null ){
			progress.setMessage( message );
		}
	}
	
	/**
	 * Closes a progress dialog if it is showing.
	 */
	public void closeProgress(){
		// With no dialog the null reference throws and is swallowed, so closing twice does
		// nothing.
		try{
			progress.dismiss();
			progress = null;
		}catch( Exception e ){
			// Just in case we try to close when already closed
		}
	}
	
	/**
	 * Use for custom text in side the title bar.
	 * @param title
	 */
	public void setTitle( String title ){
		titleMessage = title;
	}
	
	/**
	 * Get the custom title.
	 * @return
	 */
	public String getTitle(){
		return titleMessage;
	}
	
	public void showTitle(){}

	public void hideTitle(){}

	public void showTitleProgress(){}

	public void hideTitleProgress(){}
	
	/**
	 * Set which of the certain main views is to be shown after splash screen is removed.
	 * @param index The index of the screen to be shown.
	 */
	public void setMainScreenIndex( int index ){
		mainScreenIndex = index;
	}
	
	/**
	 * Get the index of the main screen to be shown
	 * @return The index of the main screen to be shown
	 */
	public int getMainScreenIndex(){
		return mainScreenIndex;
	}
	
	/**
	 * Set the state of a story being edited.
	 * @param savedStory True if story is currently being edited.
	 */
	public void setSavedStory( boolean savedStory ){
		this.savedStory = savedStory;
	}
	
	/**
	 * Check the state of the application when reaching a decision point to select the next screen.
	 * @return True if the story editing screen should be loaded.
	 */
	public boolean isSavedStory(){
		return savedStory;
	}
	
	/**
	 * Set whether we want to notify the user that there have been changes made to the story.
	 * @param change
	 */
	public void setSavedStoryChange( boolean change ){
		this.savedStoryChange = change;
	}
	
	/**
	 * Check whether the story being edited has changes made to it or not.
	 * @return Returns true if the story has changes.
	 */
	public boolean isSavedStoryChange(){
		return savedStoryChange;
	}

	/**
	 * Set whether we want to notify the user that there have been changes made to the photos.
	 * @param change
	 */
	public void setSavedPhotoChange( boolean change ){
		this.savedPhotoChange = change;
	}
	
	/**
	 * Check whether the photos being edited have changes made to them or not.
	 * @return Returns true if the photos have changes.
	 */
	public boolean isSavedPhotoChange(){
		return savedPhotoChange;
	}
	
	/**
	 * Set whether we want to notify the user that there have been changes made to the video.
	 * @param change
	 */
	public void setSavedVideoChange( boolean change ){
		this.savedVideoChange = change;
	}
	
	/**
	 * Check whether the video being edited has changes made to it or not.
	 * @return Returns true if the video has changes.
	 */
	public boolean isSavedVideoChange(){
		return savedVideoChange;
	}

	/**
	 * Set whether there have been changes made to the video.
	 * 
	 * @param change
	 */
	public void setVideoChange(boolean change) {
		this.videoChange = change;

	}

	/**
	 * Check whether the video has changes made to it or not.
	 * 
	 * @return Returns true if the video has changes.
	 */
	public boolean isVideoChange() {
		return videoChange;
	}
	
	
	/**
	 * Look up the stored customize menu item states
	 * @return boolean[] - item states, or null if none are stored
	 */
	public boolean[] getCustomizeStates(){
		boolean[] items = null;
		SharedPreferences settings = this.getContext().getSharedPreferences("CustomizeStates", Context.MODE_PRIVATE);
         
        // Stored as comma-joined words, e.g. "true,false,true" reads back as {true, false, true}.
        if (settings.contains("states")){
        	String t = settings.getString("states", "");
        	Logger.logDebug("getCustomizeStates " + t);
        	if (t.length() != 0){
        		String[] temp = t.split(",");
             	// A value of only commas splits to no parts, since split drops trailing empty
             	// strings, so it reads as no stored states.
             	if (temp.length == 0)
             		items = null;
             	else if (temp.length > 0){
             		items = new boolean[temp.length];
             		for (int i=0;i<temp.length;i++){
                     	// Any part containing "true" counts as true; anything else is false.
                     	if (temp[i].contains("true"))
                     		items[i] = true;
                     	else
                     		items[i] = false;
             		}
             		Logger.logDebug("getCustomizeStates items size " + items.length);
             	}
        	}
        	
    	}
        return items;
	}
	
	/**
	 * Stores the customize menu item states, or clears them if null
	 * @param states item states
	 */
	public void setCustomizeStates(boolean[] states){
		SharedPreferences settings = this.getContext().getSharedPreferences("CustomizeStates", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    // Null removes every key in this preferences file, not only "states".
	    if (states == null){
	    	editor.clear();
	        editor.commit();  
	    }
	    else {
	    	String temp = "";
	    	for (int i=0; i<states.length; i++){
	    		if (states[i])
	    			temp += "true";
	    		else 
	    			temp += "false";
	    		
	    		if (i < states.length-1)
	    			temp += ",";
	    	}
	    	// Clearing first leaves "states" as the only key in the file.
	    	editor.clear();
	    	Logger.logDebug("setCustomizeStates " + temp);
	    	editor.putString("states", temp);
	    	editor.commit();
	    }
        
	}
	
	/**
	 * Stores the location mode; mode 3 clears the location settings
	 * @param mode location mode
	 */
	public void setLocationMode(int mode){
		SharedPreferences settings = this.getContext().getSharedPreferences("LocationMode", Context.MODE_PRIVATE);
	       
	    SharedPreferences.Editor editor = settings.edit();
	    // Mode 3 clears the whole "LocationMode" file, which also holds the last postal code and
	    // the last latitude and longitude.
	    if (mode == 3){
	    	editor.clear();
	    	editor.commit();
	    }
	    else{
	    	String temp = String.valueOf(mode);
	    	// The mode is kept as a string, so getLocationMode parses it back.
	    	editor.putString("mode", temp);
	    	editor.commit();
	    }
        
	}
	
	/**
	 * Look up a location mode
	 * @return int - location mode
	 */
	public int getLocationMode(){
		// 0 when no mode is stored; a non-numeric stored value makes parseInt throw.
		int mode = 0;
		SharedPreferences settings = this.getContext().getSharedPreferences("LocationMode", Context.MODE_PRIVATE);
		if (settings.contains("mode"))
              mode = Integer.parseInt(settings.getString("mode", "0"));
        
        return mode;
        
	}
	
	/**
	 * Saves the last postal code to the local storage
	 * @param postal of last user location
	 */
	public void setLastPostal( String postal ){
		SharedPreferences settings = this.getContext().getSharedPreferences("LocationMode", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
    	editor.putString("postal", postal);
    	editor.commit();
	}
	
	/**
	 * Returns the last postal code
	 * @return postal
	 */
	public String getLastPostal(){
		// Empty string when no postal code has been saved.
		String postal = "";
		SharedPreferences settings = this.getContext().getSharedPreferences("LocationMode", Context.MODE_PRIVATE);
		if (settings.contains("postal")){
              postal = settings.getString("postal", "0");
		}
        return postal;
        
	}
	
	/**
	 * Save the last locations values
	 * @param Location
	 */
	public void setLastLocation( Location loc ){
		SharedPreferences settings = this.getContext().getSharedPreferences("LocationMode", Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
    	// Kept as strings built by String.valueOf, for Double.parseDouble to read back.
    	editor.putString("Lat", String.valueOf( loc.getLatitude() ) );
    	editor.putString("Long", String.valueOf( loc.getLongitude() ) );
    	editor.commit();
	}
	
	/**
	 * Retrieve the last known location values
	 * @return Location
	 */
	public Location getLastLocation(){
		Location loc = null;
		SharedPreferences settings = this.getContext().getSharedPreferences("LocationMode", Context.MODE_PRIVATE);
		// Only "Lat" is checked; a missing "Long" reads as 0.
		if (settings.contains("Lat")){
			  // "Storage" is only a provider label; the location carries just latitude and
			  // longitude.
			  loc = new Location("Storage");
              loc.setLatitude( Double.parseDouble( settings.getString("Lat", "0" ) ) );
              loc.setLongitude( Double.parseDouble( settings.getString("Long", "0" ) ) );
		}
		return loc;
        
	}
	
	public void clearLocationMode(){
	}
	
	/**
	 * Saves the menu items
	 * @param items array
	 */
	public void saveMenuItems(int[] items){
		SharedPreferences settings = getContext().getSharedPreferences("MenuItems", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // {3, 1, 2} is stored as "3,1,2". An empty array stores "", which splits to one empty
        // part, fails to parse and loads as null.
        String temp = "";
        int len = items.length;
        for (int i=0;i<len;i++){
        	temp += String.valueOf(items[i]);
        	if (i != len-1)
        		temp += ",";
        }
        Logger.logDebug("Saving menu items " + temp);
        editor.putString("MenuItems", temp);
    	editor.commit();
	}
	
	/**
	 * Loads the menu items into int array
	 * @return int[] menu items
	 */
	public int[] loadMenuItems() {
		int[] result = null;
		SharedPreferences settings = getContext().getSharedPreferences("MenuItems", Context.MODE_PRIVATE);
        if (settings.contains("MenuItems")) {
              String t = settings.getString("MenuItems", "0");
              Logger.logDebug("Loaded menu items " + t);
              String[] tmp = t.split(",");
              // Any part that is not an integer makes the whole list load as null, not partly
              // filled.
              try {
            	  result = new int[tmp.length];
            	  for (int i=0;i<tmp.length;i++)
            		  result[i] = Integer.parseInt(tmp[i]);
            	  if (tmp.length == 0)
            		  result = null;
			} catch (Exception e) {
				// Just in case the values happen to be corrupted
				result = null;
			}
              
        }
		
		return result;
	}


	/**
	 * Flag that menu contents were changed
	 * @param customized
	 */
	public void setCustomized(boolean customized) {
		this.isCustomized = customized;
	}


	/**
	 * @return the isCustomized
	 */
	public boolean isCustomized() {
		return isCustomized;
	}
	
	public void setCustomizedItems(int[] items){
		customizedMenuItems = items;
	}
	
	public int[] getCustomizedItems(){
		return customizedMenuItems;
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
		if(currentView != null)
			((BaseScreen) currentView.getTag()).onConfigurationChanged(newConfig);
	}

	public void onSearchKey() {
		if(currentView != null)
			((BaseScreen) currentView.getTag()).onSearchKey();
	}
	
	public boolean useWideScreenThumbnails() {
		return getContext().getResources().getBoolean(R.bool.thumbnails_16_9);
	}
	
	/**
	 * Stores the font size in the default SharedPreferences
	 * @param fs
	 */
	public void setFontSize(FontSize fs) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getInstance().getContext());
		// The name is stored, not the position or size, so getObjectForName must match these
		// names.
		prefs.edit().putString("_fontsize", fs.getName()).commit();
		currentFontSize = fs;
	}
	
	/**
	 * Default: FONT_SIZES[1] SharedPreferences
	 * @return
	 */
	public FontSize getFontSize() {
		// Read from preferences once, then cached; only setFontSize changes it afterwards.
		if(currentFontSize == null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getInstance().getContext());
			// Medium is the default when nothing is stored.
			String name = prefs.getString("_fontsize", FontSize.FONT_SIZES[1].getName());
			currentFontSize = FontSize.getObjectForName(name);
		}
		return currentFontSize;
	}
	
	//********************************************************************************************
	//**** Setup broadcast receiver to notify screens of network status changes
	//********************************************************************************************
	public void enableNetworkStatusHandler() {
		// Without a context the handler cannot register, so enabling is skipped and it stays null.
		if(netStatusHandler == null) {
			if(this.context == null)
				return;
			// The handler keeps the activity current at creation; a later setContext does not
			// change the one it registered with.
			netStatusHandler = new NetworkStatusHandler(context);
		}
		netStatusHandler.setEnabled(true);
	}

	public void disableNetworkStatusHandler() {
		if(netStatusHandler != null) {
			netStatusHandler.setEnabled(false);
			// Dropped after stopping so the next enable builds a new handler for the current
			// context.
			netStatusHandler = null;
		}
	}
	
	/**
	 * Forwards connectivity changes to whichever screen is current when the broadcast arrives.
	 */
	class NetworkStatusHandler extends BroadcastReceiver {
		
		private boolean listening;
		private Context context;
		
        public NetworkStatusHandler(Context context) {
        	this.context = context;
        }
        
        public void setEnabled(boolean b) {
        	if(b)
        		internalStart();
        	else
        		internalStop();
        }

        private void internalStart() {
        	// Guarded so repeated enables register once; unregistering a receiver that was never
        	// registered throws IllegalArgumentException.
        	if(!listening) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(this, filter);
                listening = true;
                Logger.logDebug("NetworkStatusHandler start");
        	}
        }

        private void internalStop() {
        	if(listening) {
        		context.unregisterReceiver(this);
        		listening = false;
        		Logger.logDebug("NetworkStatusHandler stop");
        	}
        }
        
        @Override
		public void onReceive(Context ctx, Intent intent) {			
			String action = intent.getAction();            
			if(action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
			        // A broadcast without the "noConnectivity" extra counts as connected.
			        boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
			        boolean connected = !noConnectivity;
			        Logger.logDebug("NetworkStatusHandler connected:"+connected);
					if(currentView != null) 
						((BaseScreen)currentView.getTag()).onNetworkStatusChanged(connected);
 			}
		}
	}
	
	//********************************************************************************************
	//**** 		FontSize - holds font size info
	//********************************************************************************************
	public static class FontSize {
		/**
		 * Each entry's position equals its index in this array.
		 */
		public static final FontSize FONT_SIZES[] = new FontSize[] {
			new FontSize(0, "Small", 14),
			new FontSize(1, "Medium", 16),
			new FontSize(2, "Large", 18)
		};
		
		private int pos;
		private String name;
		private int size;
		
		private FontSize(int pos, String name, int size) {
			this.pos = pos;
			this.name = name;
			this.size = size;
		}
		
		public int getPos() {
			return pos;
		}
		public String getName() {
			return name;
		}
		public int getSize() {
			return size;
		}

		public static FontSize getObjectForName(String name) {
			for(FontSize f:FONT_SIZES) {
				if(f.getName().equals(name))
					return f;
			}
			// An unknown name falls back to Small, not to the Medium default used by getFontSize.
			return FONT_SIZES[0];
		}
		
		public static String[] getFontSizeNames() {
			int len = FONT_SIZES.length;
			String names[] = new String[len];
			for(int i=0; i<len; i++)
				names[i] = FONT_SIZES[i].getName();
			return names;
		}
	}
}
