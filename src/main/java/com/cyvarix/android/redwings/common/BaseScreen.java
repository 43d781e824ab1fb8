/*
 * Base class for screens. It holds the screen's layout, the standard title widgets and an
 * isDisplayed flag, and it provides empty hooks that subclasses override for refresh, menus,
 * touch, network, configuration, the search key and hierarchy navigation. setView has to run
 * first: it stores the container that getView, showEmptyView and removeEmptyView use, and it looks
 * up the title views. displayed/closed and activate/deactivate only set isDisplayed. A "no items"
 * text view can be inflated, attached and removed. reportPageView passes a display block to
 * VerveManager.
 */
package com.cyvarix.android.redwings.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.capi.ContentItem;
import com.garrotor.capi.DisplayBlock;

import java.util.List;

public class BaseScreen {

	public ImageView imgHeader;
	public TextView textLeft;
	public TextView textRight;
	public View titlePanel;
	protected ViewGroup container;
	public Menu menu = null;
	public boolean isDisplayed = false;
	public TextView empty = null;
	/**
	 * Starts at 0 and is returned by getState; nothing in this class changes it.
	 */
	public int state = 0;

	public boolean showTitle = false;

	/**
	 * The container is tagged with this screen, so code that holds only the view can get the
	 * screen back through getTag. The layout must contain textRight and imgHeader, or the calls on
	 * them throw. The header image is replaced only when VerveManager supplies one.
	 */
	protected void setView(ViewGroup view) {
		container = view;
		this.container.setTag(this);
		textLeft = (TextView) container.findViewById(R.id.textLeft);
		textRight = (TextView) container.findViewById(R.id.textRight);
		textRight.setVisibility(View.GONE);
		imgHeader = (ImageView) container.findViewById(R.id.imgHeader);
		titlePanel = container.findViewById(R.id.title);
		Drawable d = VerveManager.getInstance().getTitleHeader();
		if (d != null) {
			imgHeader.setImageDrawable(d);
		}
	}

	public ViewGroup getView() {
		return container;
	}

	public void displayed(boolean isBack) {
		isDisplayed = true;
		System.gc();
	}

	public void closed(boolean isHidden) {
		isDisplayed = false;
	}

	public void refresh() {
	}

	public void activate() {
		isDisplayed = true;
	}

	public void deactivate() {
		isDisplayed = false;
	}

	public Menu getOptions(Menu menu) {
		return menu;
	}

	public void display() {
	}

	public void onOptionsMenuItem(String item) {
	}

	public void onShareItem(int index) {

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onTouch(MotionEvent event) {
	}

	/**
	 * Each call inflates a new hidden "no items" view and stores it in empty. The view is inserted
	 * at index 1 with weight 1, so it fills the space left below the first child. The container
	 * must already have at least one child, or addView throws.
	 */
	public void showEmptyView() {
		empty = (TextView) ScreenManager.getInstance().getContext()
				.getLayoutInflater().inflate(R.layout.noitems, null);
		empty.setVisibility(View.GONE);
		empty.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		p.weight = 1;
		p.gravity = Gravity.CENTER_HORIZONTAL;
		empty.setLayoutParams(p);
		container.addView(empty, 1);
	}

	/**
	 * Inflated the same way as in showEmptyView, but not attached, so the caller places it. It is
	 * still stored in empty, so removeEmptyView will later try to remove it from the container.
	 */
	public TextView getEmptyView() {
		empty = (TextView) ScreenManager.getInstance().getContext()
				.getLayoutInflater().inflate(R.layout.noitems, null);
		empty.setVisibility(View.GONE);
		empty.setGravity(Gravity.CENTER);
		return empty;
	}

	/**
	 * Clearing empty makes a second call do nothing.
	 */
	public void removeEmptyView() {
		if (empty != null) {
			container.removeView(empty);
			empty = null;
		}
	}

	public int getState() {
		return state;
	}

	public void onConfigurationChanged(Configuration newConfig) {

	}

	public void onNetworkStatusChanged(boolean isAvailable) {

	}

	public void setShowTitle(boolean show) {
		showTitle = show;
	}

	public void onSearchKey() {

	}

	/**
	 * Each item's partner module id is compared with the first item's id, and mix becomes true at
	 * the first id that differs. For example, ids 5, 5, 7 log "They all have 5, true". A null or
	 * empty list leaves mix false. Only the block is passed to VerveManager; the items affect
	 * logging alone.
	 */
	protected void reportPageView(DisplayBlock c, List<ContentItem> items) {
		boolean mix = false;
		if (items != null) {
			if (!items.isEmpty()) {

				int ownerId = items.get(0).getPartnerModuleId();

				for (ContentItem i : items) {

					if (ownerId != i.getPartnerModuleId()) {
						mix = true;
						break;
					} else
						continue;
				}
				Logger.logDebug("They all have " + ownerId + ", " + mix);

			}
		}
		if (mix)
			Logger.logDebug("Mixed content for " + c);
		 VerveManager.getInstance().reportPageView(c, null);
	}

	public void reportPageView() {

	}

	public boolean isHierarchyScreen() {
		return false;
	}

	public void moveHierarchyBack() {

	}
}
