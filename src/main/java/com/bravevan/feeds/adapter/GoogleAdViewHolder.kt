/*
 * Requests a middle-of-list custom ad on every bind and ignores the item. setIsRecyclable(false)
 * keeps this ad view from being reused for other rows.
 */
package com.bravevan.feeds.adapter

import com.bravevan.data.restructure.ads.google.AdPositionData
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.databinding.RowGoogleAdBinding

class GoogleAdViewHolder(private val binding: RowGoogleAdBinding) : BaseFeedViewHolder(binding.root) {
    init {
        setIsRecyclable(false)
    }

    override fun bind(item: StoryItem) {
        binding.viewAd.apply {
            requestCustomAdWithoutCaching(AdPositionData.ARTICLE_LIST_MIDDLE, "@x76")
        }
    }
}
