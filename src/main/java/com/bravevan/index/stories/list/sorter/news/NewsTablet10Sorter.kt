/*
 * Lays out news for Tablet10 as a fixed prefix followed by a padded tail. The prefix places the
 * first five AUTO items, the first LEAD and three AD placeholders in set slots. Each further AUTO
 * item is then wrapped by an EMPTY item on each side. Only LEAD and AUTO items from the input are
 * kept. The single ad and empty instances are reused for every slot they fill.
 */
package com.bravevan.index.stories.list.sorter.news

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.data.restructure.utils.addIfNotNull
import com.bravevan.index.stories.list.sorter.StoriesSorter

class NewsTablet10Sorter : StoriesSorter {

    override fun sort(stories: List<StoryItem>): List<StoryItem> {
        val ad = StoryItem(type = StoryItemType.AD)
        val empty = StoryItem(type = StoryItemType.EMPTY)

        val topAuto = stories.find { it.type == StoryItemType.AUTO }
        val lead = stories.find { it.type == StoryItemType.LEAD }
        // These are indexes in the AUTO-only list: 1 here, then 2, 3 and 4 below. topAuto is index
        // 0. Each line filters the input again.
        val firstThird = stories.filter { it.type == StoryItemType.AUTO }.getOrNull(1)
        val forthFifth = stories.filter { it.type == StoryItemType.AUTO }.getOrNull(2)
        val sixthSeventh = stories.filter { it.type == StoryItemType.AUTO }.getOrNull(3)
        val ninthTenth = stories.filter { it.type == StoryItemType.AUTO }.getOrNull(4)
        // The count minus 5, floored at 0, keeps the AUTO items from index 5 onward. With 7 AUTOs
        // it keeps the last 2. With 3 AUTOs the count is -2, coerced to 0, so none are kept.
        val autos = stories.filter { it.type == StoryItemType.AUTO }.takeLast((stories.filter { it.type == StoryItemType.AUTO }.count() - 5).coerceAtLeast(0))

        return buildList {
            addIfNotNull(topAuto?.copy(type = StoryItemType.AUTO))
            addIfNotNull(lead)
            addIfNotNull(ad)
            addIfNotNull(ad)
            addIfNotNull(firstThird?.copy(type = StoryItemType.AUTO))
            addIfNotNull(forthFifth?.copy(type = StoryItemType.AUTO))
            addIfNotNull(sixthSeventh?.copy(type = StoryItemType.AUTO))
            addIfNotNull(ad)
            addIfNotNull(ninthTenth?.copy(type = StoryItemType.AUTO))

            // Trace with AUTO items a0..a6: a0, lead, ad, ad, a1, a2, a3, ad, a4, empty, a5,
            // empty, empty, a6, empty.
            autos.forEach {
                addIfNotNull(empty)
                addIfNotNull(it)
                addIfNotNull(empty)
            }
        }
    }
}
