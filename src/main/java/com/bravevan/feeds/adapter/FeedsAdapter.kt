/*
 * Shows story items in a RecyclerView where each item type picks its own row layout and holder.
 * getItemViewType returns a layout resource id, and onCreateViewHolder inflates that id and wraps
 * it in the matching holder. onBindViewHolder lets Nativo rows try to place a sponsored ad before
 * falling back to bind. onAttachedToRecyclerView must run first, since it sets the inflater and
 * recycler view the other methods use.
 */
package com.bravevan.feeds.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.feeds.R
import com.bravevan.feeds.adapter.nativo.NativoAdView
import com.bravevan.feeds.adapter.nativo.NativoAdapter
import com.bravevan.feeds.databinding.RowFeedBinding
import com.bravevan.feeds.databinding.RowGoogleAdBinding
import com.bravevan.feeds.databinding.RowPubMaticAdBinding
import com.bravevan.feeds.topstories.StoryItemListDiffUtil

import net.nativo.sdk.NativoSDK

class FeedsAdapter(private val sectionUrl: String, private val openArticle: (StoryItem) -> Unit) :
    ListAdapter<StoryItem, BaseFeedViewHolder>(StoryItemListDiffUtil()) {
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        layoutInflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFeedViewHolder {
        // viewType is a layout id, so it is inflated directly. Of the three ids getItemViewType
        // returns, only row_pub_matic_ad reaches the else branch.
        val view = layoutInflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.row_feed -> ViewHolder(RowFeedBinding.bind(view), openArticle)
            R.layout.row_google_ad -> GoogleAdViewHolder(RowGoogleAdBinding.bind(view))
            R.layout.row_nativo -> NativoAdView(view)
            else -> PubMaticAdViewHolder(RowPubMaticAdBinding.bind(view))
        }
    }

    override fun onBindViewHolder(holder: BaseFeedViewHolder, position: Int) {
        // For Nativo rows, the result of placeAdInView decides binding: when it reports an ad
        // placed, the story item itself is not bound. Every other holder is always bound.
        val isAdPlaced = if (holder is NativoAdView) {
            NativoSDK.getInstance().placeAdInView(
                holder.itemView,
                recyclerView,
                sectionUrl,
                position,
                NativoAdapter(
                    recyclerView.context,
                    recyclerView.hashCode(),
                    {
                        // The first callback collapses the row to a height of 1 pixel and requests
                        // a relayout. The second callback redraws the whole list.
                        holder.itemView.layoutParams.height = 1
                        holder.itemView.requestLayout()
                    },
                    {
                        notifyDataSetChanged()
                    }
                ),
                null
            )
        } else false
        if (!isAdPlaced) holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            // AD items use the PubMatic layout, NATIVO items use the Nativo layout, and every
            // other type uses the plain story row.
            StoryItemType.AD -> R.layout.row_pub_matic_ad
            StoryItemType.NATIVO -> R.layout.row_nativo
            else -> R.layout.row_feed
        }
    }
}
