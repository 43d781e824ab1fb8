/*
 * Lays out a RecyclerView's items in rows of three, a quarter, a half and a quarter of the list's
 * width. Each layout pass scraps all attached views, then places every adapter item starting from
 * the top.
 */
package com.bravevan.core

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FlexLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        fillBottom(recycler, state)
    }

    /**
     * Horizontal cursor carried from item to item within a row and reset at the start of each
     * pass.
     */
    private var left = 0

    private fun fillBottom(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        left = 0
        val items = state.itemCount
        for (index in 0 until items) {
            val view = recycler.getViewForPosition(index)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            // Inside its own initializer, width names the manager's width, so an 800px list gives
            // item 1 a width of 400 and items 0 and 2 a width of 200.
            val width = when (index % 3 == 1) {
                true -> width / 2
                false -> width / 4
            }
            val height = view.measuredHeight
            var top = 0
            val position = index - 3
            if (position >= 0) {
                // Runs index / 3 times and adds the height of the item three back each time, so
                // for index 7 it adds item 4's height twice.
                for (index2 in 2 until index step 3) {
                    val viewAbove = recycler.getViewForPosition(position)
                    measureChildWithMargins(viewAbove, 0, 0)
                    top += viewAbove.measuredHeight
                }
            }
            layoutDecoratedWithMargins(view, left, top, left + width, top + height)
            // Every third item starts a new row at the left edge.
            left = when (index % 3 == 2) {
                true -> 0
                false -> left + width
            }
        }
    }
}
