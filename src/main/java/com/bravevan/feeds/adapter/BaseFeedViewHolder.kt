/*
 * Common holder base that lets the feed adapter bind any row kind through bind(StoryItem).
 */
package com.bravevan.feeds.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bravevan.data.restructure.ui.stories.StoryItem

abstract class BaseFeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: StoryItem)
}
