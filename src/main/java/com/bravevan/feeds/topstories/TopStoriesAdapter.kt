/*
 * Shows story items in a RecyclerView by turning each item's StoryItemType into a TopStoriesTypes
 * constant and using that constant's ordinal as the view type. onCreateViewHolder indexes the enum
 * with that ordinal to pick the layout to inflate and the factory to use. The factory receives the
 * article and promo callbacks.
 */
package com.bravevan.feeds.topstories

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.adapter.nativo.NativoAdView
import com.bravevan.myapplication.ui.articles.topstories.TopStoriesTypes

class TopStoriesAdapter(
    private val openArticle: (StoryItem) -> Unit,
    private val openPromo: (url: String) -> Unit
) : ListAdapter<StoryItem, BaseFeedViewHolder>(StoryItemListDiffUtil()) {

    /**
     * Cached values() array, indexed by the ordinal that getItemViewType returns.
     */
    private val types by lazy { TopStoriesTypes.values() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFeedViewHolder {
        val type = types[viewType]
        val view = LayoutInflater.from(parent.context).inflate(type.layout, parent, false)
        // If the constant has no factory, the inflated view is wrapped as a NativoAdView.
        return type.factory?.create(
            view,
            openArticle,
            openPromo
        ) ?: NativoAdView(view)
    }

    override fun onBindViewHolder(holder: BaseFeedViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Matches by constant name, so each StoryItemType name needs a TopStoriesTypes constant
        // with the same name or valueOf throws IllegalArgumentException. A null type throws at the
        // !!.
        return TopStoriesTypes.valueOf(item.type!!.name).ordinal
    }
}
