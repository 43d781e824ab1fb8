package com.bravevan.feeds.topstories.factories

import android.view.View
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowLatestBinding
import com.bravevan.feeds.topstories.viewholders.LatestViewHolder

/**
 * Factory class which binds the given View and creates a new LatestViewHolder for it.
 *
 * param - view View: The View object to bind
 *
 * return - BaseFeedViewHolder : An implementation of the base feed view holder class
 * */
class LatestViewHolderFactory : ViewHolderFactory {
    /**
     * Both callbacks are dropped, so this holder cannot open an article or a promo.
     */
    override fun create(
        view: View,
        openArticle: (StoryItem) -> Unit,
        openPromo: (String) -> Unit
    ): BaseFeedViewHolder {
        // The view must match the latest row layout, or bind throws.
        return LatestViewHolder(RowLatestBinding.bind(view))
    }
}
