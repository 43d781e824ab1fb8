package com.bravevan.myapplication.ui.articles.feeds.adapter.factories

import android.view.View
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.adapter.ViewHolder
import com.bravevan.feeds.databinding.RowFeedBinding
import com.bravevan.feeds.topstories.factories.ViewHolderFactory

/** A story row of a feed (row_feed): a tap opens the story; there are no promos in a feed. */
class FeedViewHolderFactory : ViewHolderFactory {
    override fun create(
        view: View,
        openArticle: (StoryItem) -> Unit,
        openPromo: (String) -> Unit
    ): BaseFeedViewHolder = ViewHolder(RowFeedBinding.bind(view), openArticle)
}
