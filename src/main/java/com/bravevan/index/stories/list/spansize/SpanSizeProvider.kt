/*
 * Maps an item's position in the stories list to the number of grid spans it takes.
 */
package com.bravevan.index.stories.list.spansize

interface SpanSizeProvider {
    fun provider(position: Int): Int
}
