/*
 * Draws a translucent rounded panel behind the layout's children. dispatchDraw paints the fill,
 * then the border, across the full measured size, and only then draws the children, so they sit on
 * top.
 */
package com.cyvarix.android.redwings.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout on a translucent dark rounded panel with a light border, for captions over
 * pictures.
 */
public class TransparentPanel extends LinearLayout {

	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	public TransparentPanel(Context context) {
		super(context);
		init();
	}

	public TransparentPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Dark grey at alpha 180 of 255, about 70% opaque; the border is an opaque light grey
		// stroke 2px wide.
		fill.setARGB(180, 40, 40, 40);
		border.setARGB(255, 220, 220, 220);
		border.setStyle(Paint.Style.STROKE);
		border.setStrokeWidth(2);
		setWillNotDraw(false);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
		// Corner radius is 5dp in pixels, e.g. 10px at density 2.
		float radius = 5 * getResources().getDisplayMetrics().density;
		canvas.drawRoundRect(bounds, radius, radius, fill);
		canvas.drawRoundRect(bounds, radius, radius, border);
		super.dispatchDraw(canvas);
	}
}
