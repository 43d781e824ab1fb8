/*
 * Supplies a three-column Litho grid layout for top stories on Tablet7; every provide call builds
 * a new GridRecyclerConfiguration with only the column count set.
 */
package com.bravevan.index.stories.list.config.topstories

import com.bravevan.index.stories.list.config.RecyclerConfigurationProvider
import com.facebook.litho.sections.widget.GridRecyclerConfiguration
import com.facebook.litho.sections.widget.RecyclerConfiguration

class TopStoriesTablet7RecyclerConfigurationProvider : RecyclerConfigurationProvider {
    override fun provide() : RecyclerConfiguration = GridRecyclerConfiguration.create()
        .numColumns(3)
        .build()
}
