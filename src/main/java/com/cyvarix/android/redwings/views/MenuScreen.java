/*
 * Lists one tree level's sections, after VerveManager's cleaning, as icon-and-title rows in a
 * ListView. A tap sets the screen title to the section's name and hands the block to the owning
 * HierarchyScreen, which decides what opens. The options menu holds one Settings entry that pushes
 * a SettingsScreen.
 */
package com.cyvarix.android.redwings.views;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.capi.DisplayBlock;

import java.util.List;

/**
 * The list of sections of one level of the tree, shown by a HierarchyScreen; a tap opens the
 * section through HierarchyScreen.onItem. Its options menu leads to the settings.
 */
public class MenuScreen extends BaseScreen {

	private final List<DisplayBlock> blocks;
	private final HierarchyScreen hierarchy;

	public MenuScreen(List<DisplayBlock> blocks, HierarchyScreen hierarchy) {
		// Positions in the list index this cleaned list, so the adapter and onItem both read it
		// and not the list passed in.
		this.blocks = VerveManager.getInstance().clean(blocks);
		this.hierarchy = hierarchy;

		container = (ViewGroup) ScreenManager.getInstance().getContext().getLayoutInflater()
				.inflate(R.layout.menuscreen, null);
		container.setTag(this);

		ListView list = (ListView) container.findViewById(R.id.listMenu);
		list.setAdapter(new MenuAdapter());
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItem(position);
			}
		});
	}

	/**
	 * position comes from the ListView and matches blocks because the adapter serves that same
	 * list in order.
	 */
	private void onItem(int position) {
		DisplayBlock block = blocks.get(position);
		// the screens opened below take their title from here
		ScreenManager.getInstance().setTitle(block.getName());
		hierarchy.onItem(block);
	}

	@Override
	public Menu getOptions(Menu menu) {
		menu.add("Settings").setIcon(android.R.drawable.ic_menu_preferences);
		return menu;
	}

	@Override
	public void onOptionsMenuItem(String item) {
		// Matched with contains, so any title holding Settings opens the settings.
		if (item.contains("Settings")) {
			ScreenManager.getInstance().add(new SettingsScreen().getView());
		}
	}

	/**
	 * Serves blocks by position; ids are just positions, so they shift if the list changes.
	 */
	private class MenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return blocks.size();
		}

		@Override
		public Object getItem(int position) {
			return blocks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused and only its title and icon are overwritten; a new one is
			// inflated against parent for its layout params but not attached to it.
			View row = convertView;
			if (row == null) {
				row = ScreenManager.getInstance().getContext().getLayoutInflater()
						.inflate(R.layout.settings_single_row, parent, false);
			}
			DisplayBlock block = blocks.get(position);
			((TextView) row.findViewById(R.id.textTitle)).setText(block.getName());
			((ImageView) row.findViewById(R.id.imgIcon)).setImageDrawable(VerveManager.getInstance().getIcon(
					block.getIconStyle(), block.getType()));
			return row;
		}
	}
}
