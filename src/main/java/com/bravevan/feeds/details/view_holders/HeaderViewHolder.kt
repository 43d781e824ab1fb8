package com.bravevan.feeds.details.view_holders

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowHeaderItemBinding

/** The story's header: the binding shows the item's headline and date. */
class HeaderViewHolder(val binding: RowHeaderItemBinding) :
    BaseFeedViewHolder(binding.root) {

    override fun bind(item: StoryItem) {
        binding.item = item
    }
}
