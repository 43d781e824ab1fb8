/*
 * Positions 1, 4, 7 and so on span two; all other positions span one.
 */
package com.bravevan.index.stories.list.spansize

class Tablet10SpanSizeProvider : SpanSizeProvider {
    override fun provider(position: Int): Int {
        return if(position%3 == 1) 2 else 1
    }
}
