/*
 * Shows a major promo item through data binding and sends a tap to the promo callback with the
 * item's link.
 */
package com.bravevan.myapplication.ui.articles.topstories.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.myapplication.databinding.RowMajorPromoItemBinding

/** A major promo row: its headline, large; a tap opens the promo's link. */
class MajorPromoViewHolder(
    private val binding: RowMajorPromoItemBinding,
    private val openPromo: (String) -> Unit
) : BaseFeedViewHolder(binding.root) {

    override fun bind(item: StoryItem) {
        binding.item = item
        binding.executePendingBindings()
        // The listener is set again on every bind, so it holds the item now shown. A tap does
        // nothing while the holder has no adapter position or when the item has no ctaUrl.
        itemView.setOnClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) item.ctaUrl?.let(openPromo)
        }
    }
}
