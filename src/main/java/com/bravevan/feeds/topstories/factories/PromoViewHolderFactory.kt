package com.bravevan.feeds.topstories.factories

import android.view.View
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowPromoItemBinding
import com.bravevan.feeds.topstories.viewholders.PromoViewHolder

/**
 * Factory class which binds the given View and creates a new PromoViewHolder for it.
 *
 * param - view View: The View object to bind
 * param - openPromo (String) -> Unit : A function
 * which accepts the ctaUrl of the StoryItem against which the holder is bound
 * and allows the implementing caller to do something with it when the holder is clicked.
 *
 * return - BaseFeedViewHolder : An implementation of the base feed view holder class
 * */
class PromoViewHolderFactory : ViewHolderFactory {
    /**
     * Only openPromo is passed on and openArticle is ignored, so a promo row hands out a URL
     * string, not a StoryItem.
     */
    override fun create(
        view: View,
        openArticle: (StoryItem) -> Unit,
        openPromo: (String) -> Unit
    ): BaseFeedViewHolder {
        // The view must come from the promo row layout, or bind throws.
        return PromoViewHolder(
            RowPromoItemBinding.bind(view),
            openPromo
        )
    }
}
