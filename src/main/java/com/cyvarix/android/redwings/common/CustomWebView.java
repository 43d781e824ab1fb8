package com.cyvarix.android.redwings.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView of a screen: its touches also go to the screen (BaseScreen.onTouch), e.g. to show
 * and hide a gallery caption.
 */
public class CustomWebView extends WebView {

	private BaseScreen parent;

	public CustomWebView(Context context) {
		super(context);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParent(BaseScreen parent) {
		this.parent = parent;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (parent != null) {
			parent.onTouch(event);
		}
		return super.onTouchEvent(event);
	}
}
