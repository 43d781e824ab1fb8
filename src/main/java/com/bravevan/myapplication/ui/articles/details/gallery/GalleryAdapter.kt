/*
 * Binds a list of story items to gallery rows. RecyclerView creates a holder for each row through
 * onCreateViewHolder and fills it through onBindViewHolder, which passes only the position to the
 * inner holder. The holder reads the item and the total size from the adapter's own items list, so
 * the row's place and the count always come from that same list.
 */
package com.bravevan.myapplication.ui.articles.details.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.utils.custom_view.image_view.AdvanceImageView

/**
 * The gallery's pictures, each with its place ("2 of 5") and caption. Analytics has no gallery event yet, so
 * [analytics] is taken (as GalleryActivity passes it) but not called.
 */
class GalleryAdapter(
    private val items: ArrayList<StoryItem>,
    @Suppress("unused") private val analytics: Analytics,
) : RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_gallery, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(position)

    override fun getItemCount(): Int = items.size

    /**
     * Inner so that bind can read items and its size straight from the enclosing adapter.
     */
    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(position: Int) {
            val item = items[position]
            // When the item has no image, initImageView is given an empty string rather than null.
            view.findViewById<AdvanceImageView>(R.id.image_view_photo).initImageView(item.image ?: "")
            view.findViewById<TextView>(R.id.text_view_index).text =
                view.context.getString(R.string.gallery_index, position + 1, items.size)
            view.findViewById<TextView>(R.id.text_view_caption).text = item.caption
        }
    }
}
