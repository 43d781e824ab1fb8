/*
 * Builds the major promo row's holder from the inflated view, passing on only openPromo;
 * openArticle is dropped, so this row never opens a story.
 */
package com.bravevan.myapplication.ui.articles.topstories.factories

import android.view.View
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder
import com.bravevan.feeds.topstories.factories.ViewHolderFactory
import com.bravevan.myapplication.databinding.RowMajorPromoItemBinding
import com.bravevan.myapplication.ui.articles.topstories.viewholders.MajorPromoViewHolder

/** A major promo row (row_major_promo_item): a tap hands its ctaUrl to openPromo. */
class MajorPromoViewHolderFactory : ViewHolderFactory {
    /**
     * The view must come from the major promo row layout for the binding to find its views.
     */
    override fun create(
        view: View,
        openArticle: (StoryItem) -> Unit,
        openPromo: (String) -> Unit
    ): BaseFeedViewHolder = MajorPromoViewHolder(RowMajorPromoItemBinding.bind(view), openPromo)
}
