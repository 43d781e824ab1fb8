/*
 * Reads the stored configuration's affiliate and app name for a given story item, with both null
 * when no configuration exists, and returns nothing.
 */
package com.bravevan.data.restructure.repository

import com.bravevan.data.restructure.configuration.RawConfiguration
import com.bravevan.data.restructure.datasource.taxonomy.LocalTaxonomyDataSource
import com.bravevan.data.restructure.datasource.taxonomy.RemoteTaxonomyDataSource
import com.bravevan.data.restructure.ui.stories.StoryItem

class TaxonomyRepository(
    private val remoteTaxonomyDataSource: RemoteTaxonomyDataSource,
    private val localTaxonomyDataSource: LocalTaxonomyDataSource,
    private val configurationRepository: ConfigurationRepository,
    private val rawConfiguration: RawConfiguration
) {
    suspend fun getTaxonomy(article: StoryItem) {
        val config = configurationRepository.getLocalConfiguration()
        val affiliate = config?.affiliate
        val appName = config?.appName
    }
}
