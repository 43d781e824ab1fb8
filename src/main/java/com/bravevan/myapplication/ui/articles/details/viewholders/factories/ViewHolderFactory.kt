package com.bravevan.myapplication.ui.articles.details.viewholders.factories

import android.view.View
import com.bravevan.myapplication.ui.articles.details.viewholders.StoryViewHolder

/** Makes the view holder of one ItemType around a row inflated from that type's layout. */
abstract class ViewHolderFactory {
    abstract fun create(view: View): StoryViewHolder
}
