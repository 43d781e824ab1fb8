/*
 * Even positions span one and odd positions span two; for example, position 3 gets 2.
 */
package com.bravevan.index.stories.list.spansize

class Tablet7SpanSizeProvider : SpanSizeProvider {
    override fun provider(position: Int): Int {
        return if (position % 2 == 0) 1 else 2
    }
}
