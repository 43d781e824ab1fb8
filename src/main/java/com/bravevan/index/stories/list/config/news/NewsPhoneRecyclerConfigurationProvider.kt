/*
 * Supplies the single-column Litho list layout for news on phones; every provide call builds a new
 * ListRecyclerConfiguration with no options set.
 */
package com.bravevan.index.stories.list.config.news

import com.bravevan.index.stories.list.config.RecyclerConfigurationProvider
import com.facebook.litho.sections.widget.ListRecyclerConfiguration
import com.facebook.litho.sections.widget.RecyclerConfiguration

class NewsPhoneRecyclerConfigurationProvider : RecyclerConfigurationProvider {
    override fun provide() : RecyclerConfiguration = ListRecyclerConfiguration.create().build()
}
