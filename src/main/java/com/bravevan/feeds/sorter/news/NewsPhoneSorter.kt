/*
 * Reorders a news feed for the phone layout: the first LEAD story, then a newly built AD item,
 * then every AUTO story in its original order. Stories of any other type are left out of the
 * result.
 */
package com.bravevan.feeds.sorter.news

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.data.restructure.utils.addIfNotNull
import com.bravevan.feeds.sorter.StoriesSorter

class NewsPhoneSorter : StoriesSorter {
    override fun sort(stories: List<StoryItem>): List<StoryItem> {
        val adItem = StoryItem(type = StoryItemType.AD)
        // Only the first LEAD is used; for example, [AUTO a, LEAD b, LEAD c] becomes b, AD, a.
        val leadItem = stories.firstOrNull { it.type == StoryItemType.LEAD }

        val newList = mutableListOf<StoryItem>()
        val autoStories = stories.filter { it.type == StoryItemType.AUTO }

        newList.addIfNotNull(leadItem)
        newList.addIfNotNull(adItem)
        autoStories.forEach {
            newList.add(it.copy(type = StoryItemType.AUTO))
        }

        return newList
    }
}
