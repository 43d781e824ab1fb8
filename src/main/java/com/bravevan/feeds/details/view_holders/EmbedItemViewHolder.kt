package com.bravevan.feeds.details.view_holders

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowEmbedItemBinding

/** An embed or raw HTML row: the web view loads the item's embed. */
class EmbedItemViewHolder(val binding: RowEmbedItemBinding) :
    BaseFeedViewHolder(binding.root) {

    override fun bind(item: StoryItem) {
        binding.webViewEmbed.initWebView(item)
    }
}
