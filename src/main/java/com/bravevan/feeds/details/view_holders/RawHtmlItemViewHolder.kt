/*
 * Converts a story item's content to styled text with HtmlCompat in compact mode, in a holder
 * built on the list-row layout binding.
 */
package com.bravevan.feeds.details.view_holders

import androidx.core.text.HtmlCompat

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowListItemBinding

class RawHtmlItemViewHolder(val binding: RowListItemBinding) :
    BaseFeedViewHolder(binding.root) {

    override fun bind(item: StoryItem) {

        val str = HtmlCompat.fromHtml(
            item.content.toString(),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }
}
