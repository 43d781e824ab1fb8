package com.bravevan.feeds.topstories.viewholders

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowLatestBinding
import com.bravevan.feeds.topstories.TopStoriesAdapter

/**
 * View holder for the layout 'row_latest.xml': the item's sub items as a list of
 * 'row_latest_sub_item' rows. Its factory passes on no callbacks, so the rows open nothing.
 */
class LatestViewHolder(
    private val binding: RowLatestBinding
) : BaseFeedViewHolder(binding.root) {

    private val adapter = TopStoriesAdapter({}, {})

    init {
        binding.recyclerView.adapter = adapter
    }

    override fun bind(item: StoryItem) {
        binding.item = item
        adapter.submitList(item.items.orEmpty().map { it.copy(type = StoryItemType.LATEST_SUB_ITEM) })
        binding.executePendingBindings()
    }
}
