package com.bravevan.feeds.topstories.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.R
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowSecondaryItemBinding

/**
 * View holder implementation for secondary story rows.
 *
 * param - binding RowSecondaryItemBinding: Binding instance provided by the single view
 * holder factory class tasked with fetching these current view/data pairs
 *
 * param - openArticle (StoryItem) -> Unit: Higher order function
 * passed in for the opening of an article by
 * a user should they click on the card.
 * */
class SecondaryViewHolder(
    val binding: RowSecondaryItemBinding,
    val openArticle: (StoryItem) -> Unit
) : BaseFeedViewHolder(binding.root) {

    override fun bind(item: StoryItem) {
        binding.item = item

        // Display Premium layout if needed
        if (item.isPremium == true || item.isPremiumTags) {
            binding.premiumLayout.layout_2.visibility = View.VISIBLE
        }

        // The text comes from the label_author_and_date format, with the authors and the relative
        // display date as its two arguments.
        binding.textViewAuthor.text = binding.root.context.getString(
            R.string.label_author_and_date,
            item.getAllAuthors(),
            item.relativeTimeSpanDisplayDate
        )

        binding.executePendingBindings()

        // Reset on every bind to capture this item. Clicks while the holder has no adapter
        // position are ignored.
        itemView.setOnClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                openArticle(item)
            }
        }
    }
}
