package com.bravevan.feeds.sorter.topstories

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.data.restructure.utils.addIfNotNull
import com.bravevan.feeds.sorter.StoriesSorter

/**
 * The phone home is one column: the latest block, the lead, an ad, the promo (a type-only item with a
 * call-to-action link) or the type-only item, the secondary stories with an ad after the first, the
 * auto stories, the stories of any other type in their order, and a closing ad. Each ad is its own
 * item, since each gets the banner of its position.
 */
class TopStoriesPhoneSorter : StoriesSorter, com.bravevan.index.stories.list.sorter.StoriesSorter {
    override fun sort(stories: List<StoryItem>): List<StoryItem> {
        val latestItem = stories.firstOrNull { it.type == StoryItemType.LATEST && !it.items.isNullOrEmpty() }
        val leadItem = stories.firstOrNull { it.type == StoryItemType.LEAD }
        val typeOnlyStoryItem = stories.firstOrNull { it.type == StoryItemType.TYPE_ONLY }
        val promoItem = if (typeOnlyStoryItem?.ctaUrl != null) {
            typeOnlyStoryItem.copy(type = StoryItemType.PROMO)
        } else {
            typeOnlyStoryItem
        }
        val secondaryItems = stories.filter { it.type == StoryItemType.SECONDARY }
        val autoItems = stories.filter { it.type == StoryItemType.AUTO }
        val placed = setOf(StoryItemType.LATEST, StoryItemType.LEAD, StoryItemType.TYPE_ONLY,
            StoryItemType.SECONDARY, StoryItemType.AUTO, StoryItemType.AD, StoryItemType.EMPTY)
        val otherItems = stories.filter { it.type !in placed }

        val sortedList = mutableListOf<StoryItem>()
        sortedList.addIfNotNull(latestItem)
        sortedList.addIfNotNull(leadItem)
        sortedList.add(StoryItem(type = StoryItemType.AD))
        sortedList.addIfNotNull(promoItem)
        secondaryItems.forEachIndexed { index, item ->
            sortedList.add(item)
            if (index == 0) sortedList.add(StoryItem(type = StoryItemType.AD))
        }
        sortedList.addAll(autoItems)
        sortedList.addAll(otherItems)
        sortedList.add(StoryItem(type = StoryItemType.AD))
        return sortedList
    }
}
