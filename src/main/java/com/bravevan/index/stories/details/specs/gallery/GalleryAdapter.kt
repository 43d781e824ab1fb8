/*
 * Binds each story item to one gallery row. Each row's data binding gets the item, the total item
 * count and the row's one-based position.
 */
package com.bravevan.index.stories.details.specs.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.databinding.RowGalleryBinding

class GalleryAdapter(private val items: List<StoryItem>) :
        RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inner so that bind can read the adapter's items list.
     */
    inner class ViewHolder(private val binding: RowGalleryBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.storyItem = items[position]
            binding.count = items.size
            // The index is one-based: position 0 in a list of 5 binds index 1 with count 5.
            binding.index = position + 1

            // Applies the new values at once rather than on the next frame, so a recycled row does
            // not briefly show its previous item.
            binding.executePendingBindings()
        }
    }
}
