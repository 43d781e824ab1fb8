package com.bravevan.data.restructure.ads.google

import android.graphics.Rect
import android.view.View

/**
 * Where an ad view is on the screen: [updatePosition] reads the view's rectangle in screen coordinates, and
 * [isViewInsideScreenBounds] says whether any of it lies within the screen bounds.
 */
class AdPositionTracker(private var view: View?, screenBounds: Rect) {

    private val screenBounds = Rect(screenBounds)
    private val viewBounds = Rect()

    val isScreenBoundEmpty: Boolean get() = screenBounds.isEmpty

    val isViewInsideScreenBounds: Boolean get() = !viewBounds.isEmpty && Rect.intersects(viewBounds, screenBounds)

    fun setView(view: View?) {
        this.view = view
        viewBounds.setEmpty()
    }

    fun setScreenBounds(bounds: Rect) = screenBounds.set(bounds)

    fun updatePosition() {
        val view = view
        if (view == null || !view.isShown) {
            viewBounds.setEmpty()
            return
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        viewBounds.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
