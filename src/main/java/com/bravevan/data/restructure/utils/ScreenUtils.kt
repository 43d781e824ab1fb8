package com.bravevan.data.restructure.utils

import android.graphics.Rect
import android.view.Window

class ScreenUtils {
    /**
     * The part of the screen the window's content can show, in screen coordinates.
     */
    fun getScreenBounds(window: Window): Rect {
        val bounds = Rect()
        window.decorView.getWindowVisibleDisplayFrame(bounds)
        return bounds
    }
}
