/*
 * Lays out news for Tablet7 as a fixed prefix followed by a tail in which each AUTO item is
 * preceded by an EMPTY item. The prefix places the first five AUTO items, the first LEAD, two AD
 * placeholders and the first SECONDARY item, with EMPTY spacers between some of them. Only LEAD,
 * SECONDARY and AUTO items from the input are kept. The single ad and empty instances are reused
 * for each slot they fill.
 */
package com.bravevan.index.stories.list.sorter.news

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.data.restructure.utils.addIfNotNull
import com.bravevan.index.stories.list.sorter.StoriesSorter

class NewsTablet7Sorter : StoriesSorter {

    override fun sort(stories: List<StoryItem>): List<StoryItem> {
        val ad = StoryItem(type = StoryItemType.AD)
        val empty = StoryItem(type = StoryItemType.EMPTY)

        val topAuto = stories.find { it.type == StoryItemType.AUTO }
        val lead = stories.find { it.type == StoryItemType.LEAD }
        // The AUTO list at index 2 goes out before index 1, because thirdFifth is added before
        // fourSix below.
        val thirdFifth = stories.filter { it.type == StoryItemType.AUTO }.getOrNull(2)
        val fourSix = stories.filter { it.type == StoryItemType.AUTO }.getOrNull(1)
        val secondary = stories.find { it.type == StoryItemType.SECONDARY }
        val sevenNinth = stories.filter { it.type == StoryItemType.AUTO }.getOrNull(3)
        val tenthTof = stories.filter { it.type == StoryItemType.AUTO }.getOrNull(4)
        // This keeps the AUTO items from index 5 onward. With 6 AUTOs that is only the last one.
        // With 5 or fewer, the count minus 5 is floored at 0, so none are kept.
        val autos = stories.filter { it.type == StoryItemType.AUTO }.takeLast((stories.filter { it.type == StoryItemType.AUTO }.count() - 5).coerceAtLeast(0))

        return buildList {
            addIfNotNull(topAuto?.copy(type = StoryItemType.AUTO))
            addIfNotNull(lead)
            addIfNotNull(ad)
            addIfNotNull(thirdFifth?.copy(type = StoryItemType.AUTO))
            addIfNotNull(fourSix?.copy(type = StoryItemType.AUTO))
            addIfNotNull(ad)
            addIfNotNull(empty)
            // When there is no SECONDARY item, an EMPTY fills its slot, so the empty, slot, empty
            // run always has three entries.
            addIfNotNull(secondary ?: empty)
            addIfNotNull(empty)
            addIfNotNull(sevenNinth?.copy(type = StoryItemType.AUTO))
            addIfNotNull(empty)
            addIfNotNull(tenthTof?.copy(type = StoryItemType.AUTO))

            // Trace with AUTO items a0..a5 and a secondary s: a0, lead, ad, a2, a1, ad, empty, s,
            // empty, a3, empty, a4, empty, a5.
            autos.forEach {
                addIfNotNull(empty)
                addIfNotNull(it)
            }
        }
    }
}
