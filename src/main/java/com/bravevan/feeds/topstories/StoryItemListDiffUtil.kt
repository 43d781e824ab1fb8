package com.bravevan.feeds.topstories

import androidx.recyclerview.widget.DiffUtil
import com.bravevan.data.restructure.ui.stories.StoryItem

/**
 * Rows are the same story when type and id agree (ad and latest rows have no id, their type tells
 * them apart); their content is the same when the items are equal.
 */
class StoryItemListDiffUtil : DiffUtil.ItemCallback<StoryItem>() {
    override fun areItemsTheSame(oldItem: StoryItem, newItem: StoryItem): Boolean =
        oldItem.type == newItem.type && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: StoryItem, newItem: StoryItem): Boolean =
        oldItem == newItem
}
