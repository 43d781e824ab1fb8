package com.bravevan.myapplication.di

import com.bravevan.data.restructure.configuration.RawConfiguration
import com.bravevan.data.restructure.repository.CategoriesRepository
import com.bravevan.data.restructure.repository.ConfigurationRepository
import com.bravevan.data.restructure.repository.FeedsRepository
import com.bravevan.data.restructure.repository.StoriesRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.koin.core.context.KoinContextHandler

/**
 * The content repositories of the current app are the older generation's, the ones its Koin repositoryModule
 * (started by the Application) makes, so both generations share one of each.
 */
@Module
@InstallIn(SingletonComponent::class)
object ContentModule {

    private val koin get() = KoinContextHandler.get()

    /** The address of the configuration (res/raw/app_config.json). */
    @Provides
    fun provideRawConfiguration(): RawConfiguration = koin.get()

    @Provides
    @Singleton
    fun provideConfigurationRepository(): ConfigurationRepository = koin.get()

    @Provides
    @Singleton
    fun provideCategoriesRepository(): CategoriesRepository = koin.get()

    @Provides
    @Singleton
    fun provideStoriesRepository(): StoriesRepository = koin.get()

    @Provides
    @Singleton
    fun provideFeedsRepository(): FeedsRepository = koin.get()
}
