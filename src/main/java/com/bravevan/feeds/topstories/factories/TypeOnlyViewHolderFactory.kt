package com.bravevan.feeds.topstories.factories

import android.view.View
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowTypeOnlyItemBinding
import com.bravevan.feeds.topstories.viewholders.TypeOnlyViewHolder

/**
 * Factory class which binds the given View and creates a new TypeOnlyViewHolder for it.
 *
 * param - view View: The View object to bind
 * param - openArticle (StoryItem) -> Unit : A function
 * which accepts the incoming StoryItem against which the holder is bound
 * and allows the implementing caller to do something with it when the holder is clicked.
 *
 * return - BaseFeedViewHolder : An implementation of the base feed view holder class
 * */
class TypeOnlyViewHolderFactory : ViewHolderFactory {
    /**
     * openPromo is unused here, and only openArticle reaches the holder.
     */
    override fun create(
        view: View,
        openArticle: (StoryItem) -> Unit,
        openPromo: (String) -> Unit
    ): BaseFeedViewHolder {
        // The view must be inflated from the type only row layout, or bind throws before any
        // holder is created.
        return TypeOnlyViewHolder(
            RowTypeOnlyItemBinding.bind(view),
            openArticle
        )
    }
}
