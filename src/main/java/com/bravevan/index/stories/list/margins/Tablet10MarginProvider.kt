/*
 * Tablet10 margin: every provide call returns getDp applied to 200.
 */
package com.bravevan.index.stories.list.margins

import com.bravevan.data.restructure.utils.getDp

class Tablet10MarginProvider : MarginProvider {
    override fun provide() : Int = getDp(200)
}
