package com.bravevan.data.restructure.ads.google

import android.graphics.Rect
import android.view.View

/**
 * Where a tracked ad view is on the screen: [updatePosition] reads its bounds in window coordinates,
 * [isViewInsideScreenBounds] says whether any of it lies inside the screen's bounds.
 */
class AdPositionTracker(private var view: View?, private var screenBounds: Rect) {

    private val viewBounds = Rect()

    val isScreenBoundEmpty: Boolean get() = screenBounds.isEmpty

    var isViewInsideScreenBounds = false
        private set

    fun setView(view: View?) {
        this.view = view
    }

    fun setScreenBounds(screenBounds: Rect) {
        this.screenBounds = screenBounds
    }

    fun updatePosition() {
        val view = view
        isViewInsideScreenBounds = if (view == null || !view.isAttachedToWindow) false else {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            viewBounds.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
            !viewBounds.isEmpty && Rect.intersects(viewBounds, screenBounds)
        }
    }
}
