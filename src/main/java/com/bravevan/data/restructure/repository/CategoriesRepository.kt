/*
 * Serves categories cache-first: stored entities are returned when any exist; otherwise categories
 * are fetched remotely for the configured affiliate and stored locally. Either way, each entity is
 * mapped to a UI Category.
 */
package com.bravevan.data.restructure.repository

import com.bravevan.data.restructure.datasource.categories.LocalCategoriesDataSource
import com.bravevan.data.restructure.datasource.categories.RemoteCategoriesDataSource
import com.bravevan.data.restructure.dto.toCategory
import com.bravevan.data.restructure.dto.toEntity
import com.bravevan.data.restructure.ui.categories.Category

class CategoriesRepository(
    private val localDataSource: LocalCategoriesDataSource,
    private val remoteDataSource: RemoteCategoriesDataSource,
    private val configurationRepository: ConfigurationRepository
) {

    /**
     * Strips a trailing ".com", so "news.com" becomes "news". Yields an empty string when no
     * configuration or affiliate is stored.
     */
    private suspend fun getAffiliate() =
        configurationRepository.getLocalConfiguration()?.affiliate?.removeSuffix(".com")
            ?: ""

    suspend fun getCategories(): List<Category> {
        var categories = localDataSource.getAll()
        // An empty local result counts as a miss, and only then is the remote source called.
        if (categories.isEmpty()) {
            val affiliate = getAffiliate()
            categories = remoteDataSource.getCategories(affiliate).categories.map { it.toEntity() }
                .also {
                    // Storing the fetched entities lets a later call find them locally.
                    localDataSource.insert(it)
                }
        }
        return categories.map { it.toCategory() }
    }
}
