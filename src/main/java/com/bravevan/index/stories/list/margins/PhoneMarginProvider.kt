/*
 * Phone margin: every provide call returns getDp applied to 0.
 */
package com.bravevan.index.stories.list.margins

import com.bravevan.data.restructure.utils.getDp

class PhoneMarginProvider : MarginProvider {
    override fun provide() : Int = getDp(0)
}
