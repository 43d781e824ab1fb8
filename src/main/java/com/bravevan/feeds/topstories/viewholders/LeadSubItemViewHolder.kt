package com.bravevan.feeds.topstories.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowLeadSubStoryBinding

/**
 * View holder implementation for lead sub story rows.
 *
 * param - binding RowLeadSubStoryBinding: Binding instance provided by the single view
 * holder factory class tasked with fetching these current view/data pairs
 *
 * param - openArticle (StoryItem) -> Unit: Higher order function
 * passed in for the opening of an article by
 * a user should they click on the card.
 * */
class LeadSubItemViewHolder(
    val binding: RowLeadSubStoryBinding,
    val openArticle: (StoryItem) -> Unit
) : BaseFeedViewHolder(binding.root) {

    override fun bind(item: StoryItem) {
        binding.story = item
        // Applies bindings now rather than on the next frame, so a recycled row does not briefly
        // show the previous story.
        binding.executePendingBindings()

        // Reset on every bind to capture this item. Clicks while the holder has no adapter
        // position are dropped.
        itemView.setOnClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                openArticle(item)
            }
        }
    }
}
