/*
 * Builds the fixed slot order for a ten-inch tablet grid. It takes the first latest, lead,
 * type-only and auto items and the first three secondary items from the input, then interleaves
 * them with ad and empty placeholder items in a hard-coded sequence. Picked items that are absent
 * are left out, but ads and empty items are always added. An empty input therefore still yields
 * four ads and nine empty items.
 */
package com.bravevan.index.stories.list.sorter.topstories

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.data.restructure.utils.addIfNotNull
import com.bravevan.index.stories.list.sorter.StoriesSorter

class TopStoriesTablet10Sorter : StoriesSorter {
    override fun sort(stories: List<StoryItem>): List<StoryItem> {
        //Ad
        val adItem = StoryItem(type = StoryItemType.AD)
        // One ad instance and one empty instance are reused at every slot, so repeated entries are
        // the same object.
        val emptyItem = StoryItem(type = StoryItemType.EMPTY)
        val typeOnlyStoryItem = stories.firstOrNull { it.type == StoryItemType.TYPE_ONLY }
        val latestItem = stories.firstOrNull { it.type == StoryItemType.LATEST }
        val leadItem = stories.firstOrNull { it.type == StoryItemType.LEAD }

        // Secondary items beyond the third are dropped.
        val secondaryItems = stories.filter { it.type == StoryItemType.SECONDARY }
        val secondaryItem1 = secondaryItems.getOrNull(0)
        val secondaryItem2 = secondaryItems.getOrNull(1)
        val secondaryItem3 = secondaryItems.getOrNull(2)
        val autoItem = stories.firstOrNull { it.type == StoryItemType.AUTO }

        // A type-only item with a call-to-action link is shown as a promo
        val promoItem = if (typeOnlyStoryItem?.ctaUrl != null) {
            typeOnlyStoryItem.copy(type = StoryItemType.PROMO)
        } else {
            typeOnlyStoryItem
        }

        // A skipped item moves every later entry one index forward, which changes any span size
        // that is assigned by position.
        val sortedList = mutableListOf<StoryItem>()
        sortedList.addIfNotNull(latestItem)
        sortedList.addIfNotNull(leadItem)
        sortedList.addIfNotNull(adItem)
        sortedList.addIfNotNull(adItem)
        sortedList.addIfNotNull(promoItem)
        sortedList.addIfNotNull(emptyItem)
        sortedList.addIfNotNull(emptyItem)
        sortedList.addIfNotNull(secondaryItem1)
        sortedList.addIfNotNull(adItem)
        sortedList.addIfNotNull(emptyItem)
        sortedList.addIfNotNull(secondaryItem2)
        sortedList.addIfNotNull(emptyItem)
        sortedList.addIfNotNull(emptyItem)
        sortedList.addIfNotNull(secondaryItem3)
        sortedList.addIfNotNull(emptyItem)
        sortedList.addIfNotNull(emptyItem)
        sortedList.addIfNotNull(autoItem)
        sortedList.addIfNotNull(emptyItem)
        sortedList.addIfNotNull(emptyItem)
        sortedList.addIfNotNull(adItem)
        return sortedList
    }
}
