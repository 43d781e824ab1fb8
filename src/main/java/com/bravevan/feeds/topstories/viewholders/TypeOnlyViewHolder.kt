package com.bravevan.feeds.topstories.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowTypeOnlyItemBinding

/**
 * View holder implementation for type only rows.
 *
 * param - binding RowTypeOnlyItemBinding: Binding instance provided by the single view
 * holder factory class tasked with fetching these current view/data pairs
 *
 * param - openArticle (StoryItem) -> Unit: Higher order function
 * passed in for the opening of an article by
 * a user should they click on the card.
 * */
class TypeOnlyViewHolder(
    val binding: RowTypeOnlyItemBinding,
    val openArticle: (StoryItem) -> Unit
) : BaseFeedViewHolder(binding.root) {

    override fun bind(item: StoryItem) {
        binding.item = item
        // Applies bindings now rather than on the next frame, so a recycled row does not show
        // stale data.
        binding.executePendingBindings()

        // Reset on every bind to capture this item. Clicks without an adapter position are
        // ignored.
        itemView.setOnClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                openArticle(item)
            }
        }
    }
}
