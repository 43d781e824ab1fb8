/*
 * Renders one story as a feed row: the item goes to the data-binding layout, the title is rebuilt
 * by hand as a spannable that ends in a key icon for premium stories, and a row tap passes the
 * bound story to openArticle.
 */
package com.bravevan.feeds.adapter

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.utils.getDp
import com.bravevan.feeds.R
import com.bravevan.feeds.databinding.RowFeedBinding

class ViewHolder(
    private val binding: RowFeedBinding,
    private val openArticle: (item: StoryItem) -> Unit
) : BaseFeedViewHolder(
    binding.root
) {

    override fun bind(item: StoryItem) {
        binding.item = item
        // Runs the binding expressions now, so the layout reflects this item before the title is
        // set by hand below.
        binding.executePendingBindings()
        val headline = item.headline ?: item.headlines?.basic
        // The three trailing spaces leave room for the icon: a 10-character headline gives length
        // 13, so the span covers characters 11 to 13, leaving one space as a gap.
        val content = StringBuilder()
            .append(headline)
            .append("   ")
            .toString()
        val spannabletext = SpannableStringBuilder(content)
        if (item.isPremiumTags) {
            val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_key)!!
            drawable.bounds = Rect(0, 0, getDp(15), getDp(15))
            val image = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
            // Key icon replaces the trailing padding of the headline
            spannabletext.setSpan(image, content.length - 2, content.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        binding.textViewTitle.text = spannabletext

        itemView.setOnClickListener {
            // Ignores taps while the holder has no adapter position, such as during removal.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                openArticle(item)
            }
        }
    }
}
