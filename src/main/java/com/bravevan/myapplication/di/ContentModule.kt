package com.bravevan.myapplication.di

import com.bravevan.data.restructure.repository.CategoriesRepository
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.repository.FeedsRepository
import com.bravevan.data.restructure.repository.StoriesRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.koin.core.context.KoinContextHandler

/**
 * The content repositories of the current app are the older generation's: its Koin modules (started by the
 * Application) make them, and Hilt hands the same instances on.
 */
@Module
@InstallIn(SingletonComponent::class)
object ContentModule {

    @Provides
    fun provideConfigurationRepository(): ConfigurationRepository = KoinContextHandler.get().get()

    @Provides
    fun provideCategoriesRepository(): CategoriesRepository = KoinContextHandler.get().get()

    @Provides
    internal fun provideStoriesRepository(): StoriesRepository = KoinContextHandler.get().get()

    @Provides
    fun provideFeedsRepository(): FeedsRepository = KoinContextHandler.get().get()
}
