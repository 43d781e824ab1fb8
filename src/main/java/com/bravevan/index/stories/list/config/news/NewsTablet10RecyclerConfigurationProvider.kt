/*
 * Supplies a four-column Litho grid layout for news on the Tablet10 variant; every provide call
 * builds a new GridRecyclerConfiguration with only the column count set.
 */
package com.bravevan.index.stories.list.config.news

import com.bravevan.index.stories.list.config.RecyclerConfigurationProvider
import com.facebook.litho.sections.widget.GridRecyclerConfiguration
import com.facebook.litho.sections.widget.RecyclerConfiguration

class NewsTablet10RecyclerConfigurationProvider : RecyclerConfigurationProvider {
    override fun provide() : RecyclerConfiguration = GridRecyclerConfiguration.create()
        .numColumns(4)
        .build()
}
