package com.bravevan.myapplication.ui.articles.feeds.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.domain.affiliateinfo.AffiliateInfo
import com.bravevan.domain.analytics.Analytics
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.adapter.nativo.NativoAdView
import com.bravevan.feeds.topstories.StoryItemListDiffUtil

/**
 * The rows of a story list (section feed, search, read it later, custom alerts): each item's type picks
 * its FeedTypes row, whose factory makes the view holder; a story tap calls [clickListener]. A Nativo
 * row (no factory) is the older generation's NativoAdView, bound as it is: placing the Nativo ad of
 * section [sectionId] needs the feeds NativoAdapter, which waits for its sponsored-content page.
 */
class FeedsAdapter(
    private val analytics: Analytics,
    private val sectionId: String,
    private val clickListener: (StoryItem) -> Unit,
    private val affiliateInfo: AffiliateInfo
) : ListAdapter<StoryItem, BaseFeedViewHolder>(StoryItemListDiffUtil()) {

    private val types = FeedTypes.values()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFeedViewHolder {
        val type = types[viewType]
        val view = LayoutInflater.from(parent.context).inflate(type.layout, parent, false)
        return type.factory?.create(view, clickListener) {} ?: NativoAdView(view)
    }

    override fun onBindViewHolder(holder: BaseFeedViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /** AD is a PubMatic row, NATIVO a Nativo one; every other type is a story row. */
    override fun getItemViewType(position: Int): Int = when (getItem(position).type) {
        StoryItemType.AD -> FeedTypes.PUBMATIC_AD
        StoryItemType.NATIVO -> FeedTypes.NATIVO
        else -> FeedTypes.FEEDS
    }.ordinal
}
