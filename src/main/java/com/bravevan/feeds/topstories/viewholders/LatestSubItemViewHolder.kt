package com.bravevan.feeds.topstories.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.utils.indexOf
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.databinding.RowLatestSubItemBinding

/**
 * View holder implementation for the layout 'row_latest_sub_item.xml',
 * intended to display a relative date time.
 * The date string is processed prior to showing to make sure it's short enough.
 *
 * param - binding RowLatestSubItemBinding: Binding instance provided by the single view
 * holder factory class tasked with fetching these current view/data pairs
 *
 * param - openArticle (StoryItem) -> Unit: Higher order function
 * passed in for the opening of an article by
 * a user should they click on the card.
 * */
class LatestSubItemViewHolder(
    private val binding: RowLatestSubItemBinding,
    val openArticle: (StoryItem) -> Unit,
) : BaseFeedViewHolder(binding.root) {

    override fun bind(item: StoryItem) {
        binding.item = item

        // Strip out all of the date string except for the relative part or (2h, 5m, etc)
        var dateString = item.relativeTimeSpanString
        // Keeps text up to and including the first letter, then removes spaces. For example, "2
        // hours ago" gives index 2, then "2 h", then "2h".
        val dateIndex = dateString.indexOf(Regex("[a-zA-Z]"))
        // With no letter, or a leading letter ("Yesterday", "Mar 5"), the string is shown whole.
        if (dateIndex > 0) {
            dateString = dateString.subSequence(0, dateIndex + 1).toString().replace(" ", "")
        }
        binding.textViewDate.text = dateString

        binding.executePendingBindings()

        // Reset on every bind so it captures the current item. Clicks while the holder has no
        // adapter position are ignored.
        itemView.setOnClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                openArticle(item)
            }
        }
    }
}
