package com.bravevan.feeds.topstories.factories

import android.view.View
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.adapter.PubMaticAdViewHolder
import com.bravevan.feeds.databinding.RowPubMaticAdBinding

/**
 * Factory class which binds the given View and creates a new PubMaticAdViewHolder for it.
 *
 * param - view View: The View object to bind
 *
 * return - BaseFeedViewHolder : An implementation of the base feed view holder class
 * */
class AdViewHolderFactory : ViewHolderFactory {
    /**
     * Both callbacks are ignored, so this ad row gets no click handling from here. The view must
     * come from the ad row layout, or bind throws.
     */
    override fun create(
        view: View,
        openArticle: (StoryItem) -> Unit,
        openPromo: (String) -> Unit
    ): BaseFeedViewHolder {
        return PubMaticAdViewHolder(RowPubMaticAdBinding.bind(view))
    }
}
