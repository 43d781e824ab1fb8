/*
 * Supplies a four-column Litho grid layout for top stories on Tablet10. Unlike the other grid
 * providers, it also turns measure override off and sets the delta jump threshold to 3. Every
 * provide call builds a new instance.
 */
package com.bravevan.index.stories.list.config.topstories

import com.bravevan.index.stories.list.config.RecyclerConfigurationProvider
import com.facebook.litho.sections.widget.GridRecyclerConfiguration
import com.facebook.litho.sections.widget.RecyclerConfiguration

class TopStoriesTablet10RecyclerConfigurationProvider : RecyclerConfigurationProvider {
    override fun provide() : RecyclerConfiguration = GridRecyclerConfiguration.create()
        .numColumns(4)
        .allowMeasureOverride(false)
        .deltaJumpThreshold(3)
        .build()
}
