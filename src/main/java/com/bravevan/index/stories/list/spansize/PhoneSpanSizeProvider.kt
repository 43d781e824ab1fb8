/*
 * Gives every position a span of one, so each item fills one column.
 */
package com.bravevan.index.stories.list.spansize

class PhoneSpanSizeProvider : SpanSizeProvider {
    override fun provider(position: Int): Int = 1
}
