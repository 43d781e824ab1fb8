package com.bravevan.feeds.topstories.factories

import android.view.View
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.feeds.adapter.BaseFeedViewHolder

/**
 * Base interface for generalizing factories meant to supply instances of ViewHolders.
 * Each factory implements a single method to create a new holder for the
 * View object it is given.
 *
 * param - view View: The View object to bind
 * param - openArticle (StoryItem) -> Unit: A function invoked with the bound StoryItem
 * when the holder is clicked
 * param - openPromo (String) -> Unit: A function invoked with a promo URL
 * when the holder is clicked
 * return - BaseFeedViewHolder: The created view holder
 * */
interface ViewHolderFactory {
    /**
     * Every implementation receives both callbacks but passes on at most one. The view must
     * already be inflated from the layout that the implementation binds.
     */
    fun create(
        view: View,
        openArticle: (StoryItem) -> Unit,
        openPromo: (String) -> Unit
    ): BaseFeedViewHolder
}
