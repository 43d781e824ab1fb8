package com.cyvarix.android.redwings.views;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.VerveManager;
import com.garrotor.capi.DisplayBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * Customize screen.
 * Allows users to rearrange the main menu items by dragging display blocks onto them.
 *
 */
public class CustomizeScreen extends BaseScreen {
	private Button dragItem; //currently selected 
	private int itemHeight = 60; // in dp, converted to pixels in the constructor
	private int itemWidth = 60; // in dp, converted to pixels in the constructor
	private List<Button> listMenuButtons;
	private List<Button> listDragItems;
	private int menuDeltaWidth;
	private FrameLayout dragPanel;
	private int dragWidth = 70;
	private LinearLayout menu;
	private int [] selectedMenuItems;
	private List<DisplayBlock> displayBlocks;
	final float SCALE = ScreenManager.getInstance().getContext().getResources().getDisplayMetrics().density;

	public CustomizeScreen(int [] selectedMenuItems,List<DisplayBlock> displayBlocks) {
		this.selectedMenuItems = selectedMenuItems;
		this.displayBlocks = displayBlocks;
		// Adding 0.5 before the int cast rounds dp to the nearest pixel: at density 1.5, 60 dp
		// gives 90 px and 70 dp gives 105 px.
		itemWidth = (int) (itemWidth * SCALE + 0.5f);
		itemHeight = (int) (itemHeight * SCALE + 0.5f);
		// Hit targets are narrowed by this amount on each side, for example 30 px when itemWidth
		// is 90.
		menuDeltaWidth = itemWidth/3;
		dragWidth = (int) (dragWidth * SCALE + 0.5f);
		container = (ViewGroup) ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.customizescreen, null);
		container.setTag(this);
		
		textLeft = (TextView) container.findViewById(R.id.textLeft);
		textLeft.setText("Customize");
		textRight = (TextView) container.findViewById(R.id.textRight);
		imgHeader = (ImageView) container.findViewById(R.id.imgHeader);
		titlePanel = container.findViewById(R.id.title);
		Drawable header = VerveManager.getInstance().getTitleHeader();
		if (header != null) {
			imgHeader.setImageDrawable(header);
		}
		textRight.setVisibility(View.GONE);
	
		//init drag panel
		dragPanel = (FrameLayout) container.findViewById(R.id.dragPanel);
		//init menu
		menu = (LinearLayout) container.findViewById(R.id.mainMenu);
		menu.getBackground().mutate().setAlpha(70);
		// Only four buttons are collected, so selectedMenuItems must have at most four entries or
		// initMenu fails on listMenuButtons.get(i).
		listMenuButtons = new ArrayList<Button>();
		Button btn = (Button) container.findViewById(R.id.btnMenu1);
		listMenuButtons.add(btn);
		btn.setOnTouchListener(menuButtonTouchListener);
		btn = (Button) container.findViewById(R.id.btnMenu2);
		listMenuButtons.add(btn);
		btn.setOnTouchListener(menuButtonTouchListener);
		btn = (Button) container.findViewById(R.id.btnMenu3);
		listMenuButtons.add(btn);
		btn.setOnTouchListener(menuButtonTouchListener);
		btn = (Button) container.findViewById(R.id.btnMenu4);
		listMenuButtons.add(btn);
		btn.setOnTouchListener(menuButtonTouchListener);
		// The fifth button is hidden and gets no listener, so it never takes part in dragging.
		btn = (Button) container.findViewById(R.id.btnMenu5);
		btn.setVisibility(View.GONE);
		// initMenu needs listMenuButtons filled first, and positionDragItems overwrites the
		// margins that initDragItems sets.
		initMenu();
		
		listDragItems = new ArrayList<Button>();
		initDragItems();
		positionDragItems();
	}

	/**
	 * Cleans up the button lists if this screen's container isn't hidden.
	 * @param isHidden Whether the container is only hidden or not.
	 */
	@Override
	public void closed(boolean isHidden) {
		super.closed(isHidden);
		// A hidden screen keeps its buttons so it can be shown again, and only a real close drops
		// them.
		if (!isHidden) {
			listDragItems.clear();
			listMenuButtons.clear();
		}
	}

	@Override
	public void displayed(boolean isBack) {
		super.displayed(isBack);
	}
	
	/**
	 * Updates the custom menu buttons.
	 */
	private void initMenu(){
		for(int i = 0; i < selectedMenuItems.length; i++){
			int position = selectedMenuItems[i];
			DisplayBlock block = displayBlocks.get(position);
			listMenuButtons.get(i).setText(block.getName());
			String iconStyle = block.getIconStyle();
			Drawable icon = VerveManager.getInstance().getIcon(iconStyle, block.getType());
			listMenuButtons.get(i).setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null); 
			// The tag is the menu slot index as a String, and menuButtonTouchListener reads it back to find the
			// entry in selectedMenuItems.
			listMenuButtons.get(i).setTag(String.valueOf(i));
			listMenuButtons.get(i).setClickable(false);
		}
	}
	
	/**
	 * Checks if the specified display block is part of the menu buttons.
	 * @param position of the display block.
	 * @return True if the position is in the currently allocated menu buttons.
	 */
	private boolean isMenuItem(int position){
		int length = selectedMenuItems.length;
		boolean found = false;
		for(int i = 0; i < length; i++){
			if(selectedMenuItems[i] == position){
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Initializes draggable items that are not part of the menus.
	 */
	private void initDragItems(){
		int top = 5;
		int left = 5;
		
		int size = displayBlocks.size();
		int count = 0;
		for(int i = 0; i < size; i++){
			DisplayBlock block = displayBlocks.get(i);
			String iconStyle = block.getIconStyle();
			Drawable icon = VerveManager.getInstance().getIcon(iconStyle, block.getType());
			icon.clearColorFilter();
			boolean isMenuItem = isMenuItem(i);
			if (!isMenuItem) {
				Button item = (Button) ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.dragitem, null);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight, Gravity.TOP);
				layoutParams.setMargins(left, top, 0, 0);
				item.setLayoutParams(layoutParams);
				item.setText(block.getName());
				item.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null); 
				dragPanel.addView(item, count, layoutParams);
				item.setOnTouchListener(dragItemTouchListener);
				// The tag is the displayBlocks index, and dragItemTouchListener reads it on ACTION_DOWN to build
				// the drag copy.
				item.setTag(String.valueOf(i));
				listDragItems.add(item);
				count++;
			}
		}
	}
	
	/**
	 * Position draggable items in order w.r.t. order in the list.
	 */
	private void positionDragItems(){
		int top = 60;
		int left = 5;
		int leftMargin = 5;
		int width = ScreenManager.getInstance().getContext().getWindowManager().getDefaultDisplay().getWidth();
		// The division is integer, so at width 480 and itemWidth 90 this gives 5 columns, a
		// padding of 30 and a delta of (30 - 5) / 5 = 5.
		int numItems = width / itemWidth;
		int totalPadding = width - (itemWidth * numItems);
		int delta = (totalPadding - 5)/numItems;
		int count = 0;
		for (Button btn : listDragItems) {
			FrameLayout.LayoutParams par = (FrameLayout.LayoutParams) btn.getLayoutParams();
			par.setMargins(left, top, 0, 0);
			btn.setLayoutParams(par);
			count++;
			if(count == numItems){
				left = leftMargin;
				top += itemHeight;
				count = 0;
			}else{
				left += itemWidth + delta;
			}
		}
	}
	
	/**
	 * Creates the actual draggable item.
	 * @param left Left position of the drag object.
	 * @param top Top of the drag object.
	 * @param position Display block position.
	 */
	private void createDragItem(int left, int top, int position){
		// The copy is the only view moved during a drag, and the touched button stays in place.
		// The caller resizes it to a dragWidth square.
		Button item = (Button) ScreenManager.getInstance().getContext().getLayoutInflater().inflate(R.layout.dragitem, null);
		item.getBackground().mutate().setAlpha(90);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		layoutParams.setMargins(left, top, 0, 0);
		DisplayBlock block = displayBlocks.get(position);
		item.setText(block.getName());
		String iconStyle = block.getIconStyle();
		Drawable icon = VerveManager.getInstance().getIcon(iconStyle, block.getType());
		item.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null); 
		dragPanel.addView(item, layoutParams);
		dragItem = item;
	}
	
	/**
	 * Removes the drag item on the viewgroup.
	 */
	private void removeDragItem(){
		if(dragItem != null){
			dragPanel.removeView(dragItem);
			dragItem = null;
		}
	}
	
	/**
	 * Checks if draggable item is hovering over a menu item.
	 * @param index Index of the menu item if dragging is due to a swtch. Set to -1 if from a display block to a menu item.
	 */
	private void checkOver(int index){
		int count = 0;
		for(Button btn : listMenuButtons){
			// The button being dragged can't be its own target. Passing it clears every selection.
			if(count == index){
				deselectMenuItems(-1);
				count++;
				continue;
			}
			Rect rect = new Rect();
			btn.getHitRect(rect);
			// The button's hit rect is relative to the menu, so it is shifted down by the menu's
			// top to compare it with the copy in dragPanel.
			int topY = menu.getTop();
			rect.top += topY;
			rect.bottom += topY;
			rect.left += menuDeltaWidth;
			rect.right -= menuDeltaWidth;
			
			Rect dragRect = new Rect();
			dragItem.getHitRect(dragRect);
			// Once a button's top is below the copy's bottom, the loop clears the selection and
			// stops without checking later buttons.
			if(rect.top > dragRect.bottom){
				deselectMenuItems(-1);
				break;
			}
			if(Rect.intersects(rect, dragRect)){
				Logger.logDebug("Intersect menu item : " + btn.getTag().toString());
				btn.setSelected(true);
				deselectMenuItems(count);
				break;
			}
			count++;
		}
	}
	
	/**
	 * Deselects all buttons except the button with the specified index.
	 * @param position Index of the btn that should still be selected.
	 */
	private void deselectMenuItems(int position){
		int count = 0;
		for(Button btn : listMenuButtons){
			if(count != position){
				btn.setSelected(false);
			}
			count++;
		}
	}
	
	/**
	 * Checks if the dragged item hits one of the menu targets.
	 * @param index if the intersection check is a switch from menu to menu. -1 if from displayblock to menu.
	 */
	private void checkHit(int index){
		int count = 0;
		for(Button btn : listMenuButtons){
			
			if(count == index){
				deselectMenuItems(-1);
				count++;
				continue;
			}
			Rect rect = new Rect();
			btn.getHitRect(rect);
			int topY = menu.getTop();
			rect.top += topY;
			rect.bottom += topY;
			rect.left += menuDeltaWidth;
			rect.right -= menuDeltaWidth;
			
			Rect dragRect = new Rect();
			dragItem.getHitRect(dragRect);
			if(rect.top > dragRect.bottom){
				deselectMenuItems(-1);
				break;
			}
			if(Rect.intersects(rect, dragRect)){
				btn.setSelected(true);
				deselectMenuItems(count);
				if(index == -1){ 
					replaceMenuItem(btn, count);
				}else{ //switch
					switchMenuItem(index, count);
				}
				break;
			}
			count++;
		}
	}
	
	/**
	 * Replace the menu button in the specified index with the currently dragged item.
	 * @param btn Menu button to be replaced
	 * @param pos1 Index of to be replaced display block
	 */
	private void replaceMenuItem(Button btn, int pos1){
		// dragItemTouchListener stores the source panel button in the copy's tag, and that button's own tag holds
		// its display block index.
		Button original = (Button) dragItem.getTag();
		int displayId = Integer.parseInt(original.getTag().toString());
		// This is a swap: the panel button takes the block that left the menu slot, so each block
		// stays in exactly one place.
		int temp = selectedMenuItems[pos1];
		selectedMenuItems[pos1] = displayId;
		initMenu();
		DisplayBlock block = displayBlocks.get(temp);
		original.setText(block.getName());
		String iconStyle = block.getIconStyle();
		Drawable icon = VerveManager.getInstance().getIcon(iconStyle, block.getType());
		original.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null); 
		// The tag here becomes an Integer, not a String, and the readers still work because they
		// parse toString().
		original.setTag(temp);
		// The log line reads slots 0 and 1, so it needs at least two menu items.
		Logger.logDebug("CS : Item 1 " + String.valueOf(selectedMenuItems[0]) + " Item 2 " + String.valueOf(selectedMenuItems[1]));
		// The new order is handed to ScreenManager on every change, not only when the screen
		// closes.
		ScreenManager.getInstance().setCustomized(true);
		ScreenManager.getInstance().setCustomizedItems(selectedMenuItems);
	}
	
	/**
	 * Switches between two menu items.
	 * @param pos1 Index of menu item 1.
	 * @param pos2 Index of menu item 2.
	 */
	private void switchMenuItem(int pos1, int pos2){
		int temp = selectedMenuItems[pos1];
		selectedMenuItems[pos1] = selectedMenuItems[pos2];
		selectedMenuItems[pos2] = temp;
		// initMenu redraws both swapped buttons, while their tags keep their slot indexes.
		initMenu();
		Logger.logDebug("CS : Item 1 " + String.valueOf(selectedMenuItems[0]) + " Item 2 " + String.valueOf(selectedMenuItems[1]));
		ScreenManager.getInstance().setCustomized(true);
		ScreenManager.getInstance().setCustomizedItems(selectedMenuItems);
	}
	
	/**
	 * Repositions the draggable items for the new configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The display width changes on rotation, so the number of columns and their spacing are
		// worked out again.
		positionDragItems();
	}

	/**
	 * Drag listener for moving draggable items around.
	 */
	View.OnTouchListener dragItemTouchListener = new View.OnTouchListener() {
		
		public boolean onTouch(View v, MotionEvent event) {
			// Only views inflated from the dragitem layout respond, but every touch is still
			// consumed.
			if(v.getId() == R.id.dragItem){
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					int position = Integer.parseInt(v.getTag().toString());
					createDragItem(v.getLeft() - (v.getWidth() / 3), v.getTop(), position);
					FrameLayout.LayoutParams dragLayout = (FrameLayout.LayoutParams) dragItem.getLayoutParams();
					dragLayout.height = dragWidth;
					dragLayout.width = dragWidth;
					dragItem.setLayoutParams(dragLayout);
					dragItem.setTag(v);
					dragItem.getBackground().setColorFilter(0x543104, PorterDuff.Mode.SRC_ATOP);
					break;
				case MotionEvent.ACTION_MOVE: {
						dragLayout = (FrameLayout.LayoutParams) dragItem.getLayoutParams();
						// Raw coordinates are relative to the screen, while the margins are
						// relative to dragPanel. Subtracting the view's size keeps the copy up and
						// to the left of the finger.
						dragLayout.topMargin = (int)event.getRawY() - v.getHeight();
						dragLayout.leftMargin = (int)event.getRawX() - v.getWidth();
						dragItem.setLayoutParams(dragLayout);
						checkOver(-1);
					}
					break;
				case MotionEvent.ACTION_UP: {
						dragLayout = (FrameLayout.LayoutParams) dragItem.getLayoutParams();
						dragLayout.topMargin = (int)event.getRawY() - v.getHeight();
						dragLayout.leftMargin = (int)event.getRawX() - v.getWidth() ;
						dragItem.setLayoutParams(dragLayout);
						// checkHit has to run before removeDragItem, because it and
						// replaceMenuItem read dragItem's hit rect and tag.
						checkHit(-1);
						removeDragItem();
						deselectMenuItems(-1);
						dragPanel.getBackground().setColorFilter(null);
					}
					break;
				case MotionEvent.ACTION_CANCEL: 
					removeDragItem();
					deselectMenuItems(-1);
					dragPanel.getBackground().setColorFilter(null);
					break;
				default: break;
				}
			}
			// Returning true keeps the MOVE and UP events coming to this view after DOWN.
			return true;
		}
	};
	
	/**
	 * Drag listener for menu buttons. Used for swapping of buttons.
	 */
	View.OnTouchListener menuButtonTouchListener = new View.OnTouchListener() {
		
		public boolean onTouch(View v, MotionEvent event) {
			// The block is looked up again on each event, so it follows the current contents of
			// the slot.
			int index = Integer.parseInt(v.getTag().toString());
			int position = selectedMenuItems[index];
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The copy starts 20 px above the menu's top.
				createDragItem(v.getLeft(), menu.getTop() - 20, position);
				FrameLayout.LayoutParams dragLayout = (FrameLayout.LayoutParams) dragItem.getLayoutParams();
				dragLayout.height = dragWidth;
				dragLayout.width = dragWidth;
				dragItem.setLayoutParams(dragLayout);
			}

			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				FrameLayout.LayoutParams dragLayout = (FrameLayout.LayoutParams) dragItem.getLayoutParams();
				dragLayout.topMargin = (int) event.getRawY() - v.getHeight()- (v.getWidth()/2);
				dragLayout.leftMargin = (int)event.getRawX() - v.getWidth()/2;
				dragItem.setLayoutParams(dragLayout);
				checkOver(index);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				FrameLayout.LayoutParams dragLayout = (FrameLayout.LayoutParams) dragItem.getLayoutParams();
				dragLayout.topMargin = (int) event.getRawY() - v.getHeight()  - (v.getWidth()/2);
				dragLayout.leftMargin = (int)event.getRawX() - v.getWidth()/2;
				dragItem.setLayoutParams(dragLayout);
				checkHit(index);
				removeDragItem();
				deselectMenuItems(-1);
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				removeDragItem();
				deselectMenuItems(-1);
			}
			return true;
		}
	};

}
