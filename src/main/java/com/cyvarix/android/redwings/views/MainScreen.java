/*
 * Builds the bottom screen once the sections are loaded: a HierarchyScreen over the whole tree
 * fills the main panel, four buttons below it open chosen top-level sections inside that panel,
 * and a fifth button pushes a fresh HierarchyScreen listing them all. The button choices are
 * indices into the cleaned top-level list. They are loaded from ScreenManager and fall back to the
 * first sections in tree order when missing or out of range. Coming back from CustomizeScreen with
 * the customized flag set adopts, saves and redraws the new choice. Lifecycle, options, back,
 * search, configuration and network events go on to the embedded HierarchyScreen, and Customize is
 * added to its options.
 */
package com.cyvarix.android.redwings.views;

import android.content.res.Configuration;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.capi.DisplayBlock;

import java.util.List;

/**
 * The screen under all others once the sections are loaded: the sections (a HierarchyScreen over
 * the tree) above the main menu, whose four buttons open the top-level sections the user chose
 * (ScreenManager's menu items, set in CustomizeScreen) and whose fifth, All, lists them all.
 */
public class MainScreen extends BaseScreen {

	/**
	 * Button ids in slot order; slot i shows blocks.get(menuItems[i]).
	 */
	private static final int[] BUTTONS = { R.id.btnMenu1, R.id.btnMenu2, R.id.btnMenu3, R.id.btnMenu4 };

	private final DisplayBlock root;
	private final List<DisplayBlock> blocks;
	private final HierarchyScreen sections;
	/**
	 * Indices into blocks, one per visible button; after the constructor's check its length is
	 * min(4, blocks.size()), so with 3 sections it has three entries and the fourth button is
	 * hidden.
	 */
	private int[] menuItems;

	public MainScreen(DisplayBlock root) {
		this.root = root;
		// Indices in menuItems refer to this cleaned list, not to root's raw children;
		// CustomizeScreen is given this same list, so its indices match.
		blocks = VerveManager.getInstance().clean(root.getDisplayBlocks());
		container = (ViewGroup) ScreenManager.getInstance().getContext().getLayoutInflater()
				.inflate(R.layout.mainscreen, null);
		container.setTag(this);
		sections = new HierarchyScreen(root);
		((ViewGroup) container.findViewById(R.id.mainPanel)).addView(sections.getView());

		for (int i = 0; i < BUTTONS.length; i++) {
			// Copied into a final local because the anonymous listener needs a value that doesn't
			// change, and i does.
			final int slot = i;
			container.findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					open(slot);
				}
			});
		}
		container.findViewById(R.id.btnMenu5).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScreenManager.getInstance().setTitle("All");
				// A new HierarchyScreen is built from root on each tap instead of reusing
				// sections, so All always starts at the top level wherever the embedded sections
				// stand.
				ScreenManager.getInstance().add(new HierarchyScreen(MainScreen.this.root).getView());
			}
		});
		menuItems = ScreenManager.getInstance().loadMenuItems();
		// Stored items are rejected if the number of sections changed or an index no longer fits,
		// e.g. a saved {0, 5, 2, 1} fails when the tree now has five sections, since index 5 needs
		// six.
		if (!isValid(menuItems)) {
			// the first sections of the tree, in its order
			menuItems = new int[Math.min(BUTTONS.length, blocks.size())];
			for (int i = 0; i < menuItems.length; i++) {
				menuItems[i] = i;
			}
		}
		initMenu();
	}

	/**
	 * Accepts items only when there is exactly one in-range index per visible button; duplicate
	 * indices pass.
	 */
	private boolean isValid(int[] items) {
		if (items == null || items.length != Math.min(BUTTONS.length, blocks.size())) {
			return false;
		}
		for (int item : items) {
			if (item < 0 || item >= blocks.size()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Labels each slot that has an item and gives it the block's icon above its text; buttons past
	 * menuItems.length are hidden, and nothing here shows them again.
	 */
	private void initMenu() {
		for (int i = 0; i < BUTTONS.length; i++) {
			Button button = (Button) container.findViewById(BUTTONS[i]);
			if (i < menuItems.length) {
				DisplayBlock block = blocks.get(menuItems[i]);
				button.setText(block.getName());
				button.setCompoundDrawablesWithIntrinsicBounds(null,
						VerveManager.getInstance().getIcon(block.getIconStyle(), block.getType()), null, null);
			} else {
				button.setVisibility(View.GONE);
			}
		}
	}

	/** Opens the section of a menu button in the sections. */
	private void open(int slot) {
		// slot indexes menuItems, whose value indexes blocks; ScreenManager records the slot, not
		// the block index.
		DisplayBlock block = blocks.get(menuItems[slot]);
		ScreenManager.getInstance().setMainScreenIndex(slot);
		ScreenManager.getInstance().setTitle(block.getName());
		// Opens the block inside the embedded sections rather than pushing a new screen.
		sections.onItem(block);
	}

	@Override
	public void displayed(boolean isBack) {
		super.displayed(isBack);
		// back from CustomizeScreen: keep the new order
		if (isBack && ScreenManager.getInstance().isCustomized()) {
			// Cleared first so a later back navigation doesn't adopt the same items again.
			ScreenManager.getInstance().setCustomized(false);
			menuItems = ScreenManager.getInstance().getCustomizedItems();
			// Saved so that loadMenuItems returns this choice on the next start.
			ScreenManager.getInstance().saveMenuItems(menuItems);
			initMenu();
		}
		// The embedded sections get the event after the menu is updated.
		sections.displayed(isBack);
	}

	@Override
	public void closed(boolean isHidden) {
		super.closed(isHidden);
		sections.closed(isHidden);
	}

	@Override
	public Menu getOptions(Menu menu) {
		// The sections' entries come first, Customize last.
		sections.getOptions(menu);
		menu.add("Customize");
		return menu;
	}

	@Override
	public void onOptionsMenuItem(String item) {
		// Titles are matched with contains, so any title holding Customize is handled here.
		if (item.contains("Customize")) {
			// A copy is passed so edits in CustomizeScreen leave this menu alone until displayed()
			// adopts the customized items on return.
			ScreenManager.getInstance().add(new CustomizeScreen(menuItems.clone(), blocks).getView());
		} else {
			sections.onOptionsMenuItem(item);
		}
	}

	@Override
	public boolean isHierarchyScreen() {
		return sections.isHierarchyScreen();
	}

	@Override
	public void moveHierarchyBack() {
		sections.back();
	}

	@Override
	public void onSearchKey() {
		sections.onSearchKey();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		sections.onConfigurationChanged(newConfig);
	}

	@Override
	public void onNetworkStatusChanged(boolean isAvailable) {
		sections.onNetworkStatusChanged(isAvailable);
	}
}
