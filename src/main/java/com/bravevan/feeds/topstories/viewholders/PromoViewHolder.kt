package com.bravevan.feeds.topstories.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowPromoItemBinding

/**
 * View holder implementation for promo rows.
 *
 * param - binding RowPromoItemBinding: Binding instance provided by the single view
 * holder factory class tasked with fetching these current view/data pairs
 *
 * param - openPromo (String) -> Unit: Higher order function
 * passed in for the opening of the promo's ctaUrl by
 * a user should they click on the card.
 * */
class PromoViewHolder(
    val binding: RowPromoItemBinding,
    val openPromo: (String) -> Unit
) : BaseFeedViewHolder(binding.root) {

    override fun bind(item: StoryItem) {
        binding.item = item
        // Applies bindings now rather than on the next frame, so a recycled row shows this promo
        // at once.
        binding.executePendingBindings()

        // Open the promo link on click
        itemView.setOnClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                // ctaUrl must be non-null for promo items, or this click throws
                // NullPointerException.
                openPromo(item.ctaUrl!!)
            }
        }
    }
}
