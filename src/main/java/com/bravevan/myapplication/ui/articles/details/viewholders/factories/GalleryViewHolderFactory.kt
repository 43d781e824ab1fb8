/*
 * Builds the holder for gallery rows: a preview from the first picture, a count of all pictures,
 * and a click that hands the whole item to the page's openGallery.
 */
package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.view.View
import android.widget.TextView
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryActions
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder
import com.bravevan.myapplication.utils.custom_view.image_view.AdvanceImageView

/** A gallery: its first picture and the number of pictures; a tap opens the gallery. */
class GalleryViewHolderFactory : ViewHolderFactory() {
    override fun create(view: View): StoryViewHolder = object : StoryViewHolder(view) {
        override fun bind(item: StoryItem, actions: StoryActions) {
            // A null element list is treated as empty, so the count shows 0 and the preview is
            // given an empty string.
            val pictures = item.elements.orEmpty()
            view.findViewById<AdvanceImageView>(R.id.image_view_gallery).initImageView(pictures.firstOrNull()?.image ?: "")
            view.findViewById<TextView>(R.id.text_view_gallery_count).text =
                view.context.getString(R.string.gallery_count, pictures.size)
            // The listener is replaced on each bind, so a recycled row opens the gallery of the
            // item it now shows.
            view.setOnClickListener { actions.openGallery(item) }
        }
    }
}
