/*
 * Supplies the single-column Litho list layout for top stories on phones; every provide call
 * builds a new ListRecyclerConfiguration with no options changed.
 */
package com.bravevan.index.stories.list.config.topstories

import com.bravevan.index.stories.list.config.RecyclerConfigurationProvider
import com.facebook.litho.sections.widget.ListRecyclerConfiguration
import com.facebook.litho.sections.widget.RecyclerConfiguration

class TopStoriesPhoneRecyclerConfigurationProvider : RecyclerConfigurationProvider {
    override fun provide() : RecyclerConfiguration = ListRecyclerConfiguration.create()
        .build()
}
