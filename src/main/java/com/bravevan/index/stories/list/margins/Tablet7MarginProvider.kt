/*
 * Tablet7 margin: every provide call returns getDp applied to 100.
 */
package com.bravevan.index.stories.list.margins

import com.bravevan.data.restructure.utils.getDp

class Tablet7MarginProvider : MarginProvider {
    override fun provide() : Int = getDp(100)
}
