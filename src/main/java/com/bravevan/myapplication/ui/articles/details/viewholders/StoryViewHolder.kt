package com.bravevan.myapplication.ui.articles.details.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.model.ui.stories.StoryItem

/** What a row asks of its story page: open a link in the app, open a gallery. */
interface StoryActions {
    fun openLink(url: String)
    fun openGallery(item: StoryItem)
}

/** A row of the story page (one ItemType), bound to its element of the story. */
abstract class StoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: StoryItem, actions: StoryActions)
}
