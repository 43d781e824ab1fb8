/*
 * Supplies the rows of an article-details RecyclerView. ListAdapter holds the current StoryItem
 * list and diffs updates with StoryItemListDiffUtil. getItemViewType turns each item's type into
 * an integer, onCreateViewHolder maps that integer to a layout binding and view holder, and
 * onBindViewHolder passes the item to the holder's bind. The view type is an enum ordinal, so the
 * mapping here and the value returned by getItemViewType must stay in step.
 */
package com.bravevan.feeds.details

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.networkcore.remote.response.stories.RemoteStoryType as StoryType
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.adapter.PubMaticAdViewHolder
import com.bravevan.feeds.databinding.RowEmbedItemBinding
import com.bravevan.feeds.databinding.RowHeaderItemBinding
import com.bravevan.feeds.databinding.RowImageviewItemBinding
import com.bravevan.feeds.databinding.RowLatestBinding
import com.bravevan.feeds.databinding.RowListItemBinding
import com.bravevan.feeds.databinding.RowPubMaticAdBinding
import com.bravevan.feeds.databinding.RowTextItemBinding
import com.bravevan.feeds.details.view_holders.EmbedItemViewHolder
import com.bravevan.feeds.details.view_holders.HeaderViewHolder
import com.bravevan.feeds.details.view_holders.ImageItemViewHolder
import com.bravevan.feeds.details.view_holders.ListItemViewHolder
import com.bravevan.feeds.details.view_holders.TextItemViewHolder
import com.bravevan.feeds.topstories.StoryItemListDiffUtil
import com.bravevan.feeds.topstories.viewholders.LatestViewHolder

class ArticleDetailsAdapter : ListAdapter<StoryItem, BaseFeedViewHolder>(StoryItemListDiffUtil()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFeedViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Branches are checked in order and the first equal ordinal wins. EMBED and RAW_HTML share
        // the embed holder, GALLERY and the UNKNOWN branch both use the latest-row holder, and any
        // other value falls to the header holder.
        return when (viewType) {
            StoryItemType.IMAGE.ordinal -> {
                val binding = RowImageviewItemBinding.inflate(inflater, parent, false)
                ImageItemViewHolder(binding)
            }
            StoryItemType.TEXT.ordinal -> {
                val binding = RowTextItemBinding.inflate(inflater, parent, false)
                TextItemViewHolder(binding)
            }
            StoryItemType.LIST.ordinal -> {
                val binding = RowListItemBinding.inflate(inflater, parent, false)
                ListItemViewHolder(binding)
            }
            StoryItemType.GALLERY.ordinal -> {
                val binding = RowLatestBinding.inflate(inflater, parent, false)
                LatestViewHolder(binding)
            }
            StoryItemType.EMBED.ordinal, StoryItemType.RAW_HTML.ordinal -> {
                val binding = RowEmbedItemBinding.inflate(inflater, parent, false)
                EmbedItemViewHolder(binding)
            }
            StoryItemType.AD.ordinal -> {
                val binding = RowPubMaticAdBinding.inflate(inflater, parent, false)
                PubMaticAdViewHolder(binding)
            }
            // This branch compares against an ordinal of RemoteStoryType, so it is reached only
            // when that number is not already matched by an earlier StoryItemType branch.
            StoryType.UNKNOWN.ordinal -> {
                val binding = RowLatestBinding.inflate(inflater, parent, false)
                LatestViewHolder(binding)
            }
            else -> {
                val binding = RowHeaderItemBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseFeedViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the ListAdapter.
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {

        val item = getItem(position)
        // A null type becomes view type 0, so such rows get the holder of whichever branch matches
        // 0 in onCreateViewHolder.
        return item.type?.ordinal ?: 0
    }

}
