package com.bravevan.feeds.details.view_holders

import androidx.core.text.HtmlCompat

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowListItemBinding

class ListItemViewHolder(val binding: RowListItemBinding) :
    BaseFeedViewHolder(binding.root) {

    override fun bind(item: StoryItem) {

        // A null content becomes empty text. Compact mode
        // separates block elements with single newlines.
        val str = HtmlCompat.fromHtml(
            item.content?.toString() ?: "",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.textViewDescription.text = str
    }
}
