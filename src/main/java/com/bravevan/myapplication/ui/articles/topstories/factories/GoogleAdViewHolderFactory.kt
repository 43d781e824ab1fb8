package com.bravevan.myapplication.ui.articles.topstories.factories

import android.view.View
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.adapter.GoogleAdViewHolder
import com.bravevan.feeds.databinding.RowGoogleAdBinding
import com.bravevan.feeds.topstories.factories.ViewHolderFactory

/** A Google Mobile Ads row (row_google_ad) of the home or a feed; it has nothing to open. */
class GoogleAdViewHolderFactory : ViewHolderFactory {
    override fun create(
        view: View,
        openArticle: (StoryItem) -> Unit,
        openPromo: (String) -> Unit
    ): BaseFeedViewHolder = GoogleAdViewHolder(RowGoogleAdBinding.bind(view))
}
