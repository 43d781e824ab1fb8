/*
 * Hosts the screens in one ViewFlipper. onCreate hands the ScreenManager singleton this activity
 * and the flipper before the splash view goes in. Later callbacks pass input and lifecycle events
 * on to the manager, or to the screen whose view is current. That screen is read from the current
 * view's tag, so a shown view's tag must be its BaseScreen or null.
 */
package com.cyvarix.android.redwings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.views.HierarchyScreen;
import com.cyvarix.android.redwings.views.SplashScreen;
import com.urbanairship.UAirship;

/**
 * The host of the legacy program: one ViewFlipper into which the ScreenManager pushes the screens,
 * starting with the splash, after Urban Airship takes off. Menu, back, search key, results, configuration changes and touches go
 * to the screen on top.
 */
public class RedwingsActivity extends Activity {

	private ViewFlipper flipper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UAirship.takeOff(getApplication());
		setContentView(R.layout.redwings_main);
		flipper = (ViewFlipper) findViewById(R.id.mainFlipper);

		// The context, init and the flipper are set before splash() gets the splash view. The
		// network handler enabled here is disabled again in onDestroy.
		ScreenManager sm = ScreenManager.getInstance();
		sm.setContext(this);
		sm.init();
		sm.setMainFlipperPanel(flipper);
		SplashScreen splash = new SplashScreen();
		sm.splash(splash.getView());
		sm.enableNetworkStatusHandler();
		splash.register(null);
	}

	@Override
	protected void onDestroy() {
		ScreenManager.getInstance().disableNetworkStatusHandler();
		super.onDestroy();
	}

	/**
	 * Null when the flipper shows no view or that view has no tag; any other tag type would fail
	 * the cast.
	 */
	private BaseScreen current() {
		View view = flipper.getCurrentView();
		return view != null ? (BaseScreen) view.getTag() : null;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared and refilled on each opening, so earlier items don't linger;
		// returning false when nothing was added keeps the menu from showing.
		menu.clear();
		ScreenManager.getInstance().getOptions(menu);
		return menu.size() > 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The manager gets the item's title text, not its id, so titles identify the actions.
		ScreenManager.getInstance().onOptionsMenuItem(item.getTitle().toString());
		return true;
	}

	/** Back pops the top screen (the splash and the sections stay), then steps back inside the sections, then leaves. */
	@Override
	public void onBackPressed() {
		// isValid() is asked first; only when it is false does the current screen step back
		// through its own hierarchy, a HierarchyScreen by its back() and other hierarchy screens
		// by moveHierarchyBack().
		BaseScreen screen = current();
		if (ScreenManager.getInstance().isValid()) {
			ScreenManager.getInstance().back();
		} else if (screen instanceof HierarchyScreen && screen.isHierarchyScreen()) {
			((HierarchyScreen) screen).back();
		} else if (screen != null && screen.isHierarchyScreen()) {
			screen.moveHierarchyBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The search key is consumed here and goes to the same handler as onSearchRequested, so
		// both paths do the same thing.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			ScreenManager.getInstance().onSearchKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onSearchRequested() {
		ScreenManager.getInstance().onSearchKey();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ScreenManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ScreenManager.getInstance().onConfigurationChanged(newConfig);
	}

	/**
	 * The current screen only watches each touch, e.g. a tap that shows or hides a caption;
	 * dispatch then goes on as usual whatever the screen does.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		BaseScreen screen = current();
		if (screen != null) {
			screen.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
}
