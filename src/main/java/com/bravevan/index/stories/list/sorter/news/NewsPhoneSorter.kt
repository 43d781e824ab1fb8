/*
 * Orders news for phones: the first LEAD item, then one AD placeholder, then every AUTO item in
 * input order; items of any other type are dropped.
 */
package com.bravevan.index.stories.list.sorter.news

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.data.restructure.utils.addIfNotNull
import com.bravevan.index.stories.list.sorter.StoriesSorter

class NewsPhoneSorter : StoriesSorter {

    override fun sort(stories: List<StoryItem>): List<StoryItem> {
        val ad = StoryItem(type = StoryItemType.AD)

        // find keeps only the first LEAD, or null when there is none; that null is what
        // addIfNotNull receives below.
        val lead = stories.find { it.type == StoryItemType.LEAD }
        val autos = stories.filter { it.type == StoryItemType.AUTO }


        return buildList {
            addIfNotNull(lead)
            addIfNotNull(ad)
            autos.forEach {
                add(it.copy(type = StoryItemType.AUTO))
            }
        }
    }
}
