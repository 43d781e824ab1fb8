/*
 * Koin module exposing the configuration, categories and stories local data sources, each backed
 * by a DAO from the AppDatabase.
 */
package com.bravevan.data.restructure.di

import com.bravevan.data.restructure.database.AppDatabase
import com.bravevan.data.restructure.datasource.categories.LocalCategoriesDataSource
import com.bravevan.data.restructure.datasource.configuration.LocalConfigurationDataSource
import com.bravevan.data.restructure.datasource.stories.LocalStoriesDataSource
import org.koin.dsl.module

val localDataSourceModule = module {
    // AppDatabase is resolved from the Koin graph, so it must be declared elsewhere; each single
    // creates its DAO once on first use.
    single<LocalConfigurationDataSource> { get<AppDatabase>().configurationDao() }
    single<LocalCategoriesDataSource> { get<AppDatabase>().categoriesDao() }
    single<LocalStoriesDataSource> { get<AppDatabase>().topStoriesDao() }
}
