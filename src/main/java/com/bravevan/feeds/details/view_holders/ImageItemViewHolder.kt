/*
 * Binds an image row: the item is set on the data-binding layout, and the thumbnail loads
 * item.image, else the resize URL from additional properties, else an empty string.
 */
package com.bravevan.feeds.details.view_holders

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowImageviewItemBinding

class ImageItemViewHolder(val binding: RowImageviewItemBinding) :
    BaseFeedViewHolder(binding.root) {

    override fun bind(item: StoryItem) {
        binding.item = item
        binding.imageViewThumbnail.initImageView(
            item.image ?: item.additionalProperties?.resizeUrl
            ?: ""
        )
    }
}
