package com.bravevan.myapplication.ui.articles.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder

/**
 * The rows of a story page: one per element (after StoryItem.updateItems), each through its ItemType's
 * layout and factory. Elements of a type that has no ItemType row are left out.
 */
class StoryDetailsAdapter(private val actions: StoryActions) : RecyclerView.Adapter<StoryViewHolder>() {

    private var items: List<StoryItem> = emptyList()

    fun submitStory(story: StoryItem) {
        items = story.elements.orEmpty().filter { it.itemType() != null }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].itemType()!!.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val itemType = ItemType.values()[viewType]
        return itemType.factory.create(LayoutInflater.from(parent.context).inflate(itemType.layout, parent, false))
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) = holder.bind(items[position], actions)

    private fun StoryItem.itemType(): ItemType? = type?.let { type -> ItemType.values().firstOrNull { it.name == type.name } }
}
