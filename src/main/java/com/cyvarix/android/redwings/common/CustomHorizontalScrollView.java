/*
 * Horizontal scroll view that shows left and right arrow images when more content lies off either
 * edge. init supplies the arrows. onMeasure records the first child's widest width until the first
 * sizing. onSizeChanged turns that width into scrollRange and shows the right arrow. Each scroll
 * saves its offset in current and calls update, which recomputes the range and lets showArrow
 * choose which arrows to show. setScreenChange makes the next size change run update again.
 */
package com.cyvarix.android.redwings.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

	/**
	 * Largest useful scroll offset: child width minus view width, never below 0.
	 */
	int scrollRange = 0;
	int current = 0;
	/**
	 * Widest measured width of the first child, recorded only before isFirst is set.
	 */
	int childWidth = 0;
	private ImageView left;
	private ImageView right;
	private boolean isFirst = false;
	private boolean isScreenChange = false;

	
	public CustomHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}


	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public CustomHorizontalScrollView(Context context) {
		super(context);
	}
	
	/**
	 * Must be called before the first layout, because showArrow and the runnable posted by
	 * onSizeChanged use right without a null check.
	 */
	public void init(ImageView l, ImageView r){
		left = l;
		right = r;
		
	}
	
	/**
	 * Needs a first child, or getChildAt(0) returns null and this throws. Example: a 1200-px child
	 * in a 480-px view gives a range of 720; a 300-px child gives 0.
	 */
	public void update(){
		// Calculate the scroll range
		scrollRange = Math.max(0, getChildAt(0).getWidth()
                - (getWidth() ));
		
		Logger.logDebug("update " + String.valueOf(scrollRange) + " CanScroll " + String.valueOf(canScroll()));
		if(left != null){

			if(!canScroll()){
				left.setVisibility(View.GONE);
				right.setVisibility(View.GONE);	
			}	
			else{
				showArrow();
			}
		}
		
	}
	
	/**
	 * Compares live widths, not scrollRange, and returns true only when the child is strictly
	 * wider than the view.
	 */
	public boolean canScroll(){
		boolean ret = false;
		View child = getChildAt(0);
		if(child != null){
			int childWidth = child.getWidth();
			if((this.getWidth()) < childWidth){			
				ret = true;
			}	
		}

		return ret;
	}
	
	/**
	 * Any offset within 10 px of the end counts as the end. With a range of 720: at 0 only the
	 * right arrow shows, at 300 both show, and at 715 only the left shows (715 ≥ 710).
	 */
	public void showArrow(){
		left.setVisibility(View.GONE);
		right.setVisibility(View.GONE);	
		
		Logger.logDebug("showArrow current " + String.valueOf(current) +  " "+ String.valueOf(scrollRange));
		if(canScroll()){
			if(current == 0) {
				right.setVisibility(View.VISIBLE);
				left.setVisibility(View.GONE);
			}	
			else if( (current > 0) && (current < scrollRange - 10)){
				right.setVisibility(View.VISIBLE);
				left.setVisibility(View.VISIBLE);		
			}	
			else if(current >= scrollRange - 10) {
				right.setVisibility(View.GONE);
				left.setVisibility(View.VISIBLE);	
			}			
		}

	}
	
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		Logger.logDebug("EdgeLength " + String.valueOf(this.getLeftFadingEdgeStrength()));
		// current is saved before update runs, so showArrow sees the new offset.
		current = l;
		
		super.onScrollChanged(l, t, oldl, oldt);
		update();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Keeps the largest measured width, and stops updating once onSizeChanged has set isFirst.
		if((getChildCount() > 0)&&(!isFirst)){
			if(childWidth < getChildAt(0).getMeasuredWidth())
			childWidth = getChildAt(0).getMeasuredWidth();
		}
	}
	


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        Logger.logDebug("onSizeChanged " + String.valueOf(w));       
        	// On the first nonzero width, the range comes from the stored childWidth and isFirst
        	// stops further onMeasure updates. Example: childWidth 1200 and w 480 give 720, and
        	// the right arrow is posted to show after the layout pass.
        	if((w) > 0 && (!isFirst) ) {
        		scrollRange = Math.max(0, childWidth
        	                - w);
        		isFirst = true;
        		if(w < childWidth)
        			  post(new Runnable() {
        		            @Override
        		            public void run() {
        		            	right.setVisibility(View.VISIBLE);
        		            }
        		        });

        		
        	}
        	else if(w > 0 && isScreenChange){
        		post(new Runnable() {
		            @Override
		            public void run() {
        		update();
        		isScreenChange = false;
		            }
        		});
        	}

	}	

	public void setScreenChange(){
		isScreenChange = true;
	}
}
