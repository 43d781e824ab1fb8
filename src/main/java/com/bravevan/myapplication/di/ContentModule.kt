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
 * The content repositories of the current app are the older generation's, made from the data sources, database
 * and settings that its Koin modules (started by the Application) provide. Its repositoryModule doesn't build yet
 * (search ads, notifications, taxonomy), so they are made here, as that module makes them.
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
    fun provideConfigurationRepository(): ConfigurationRepository =
        ConfigurationRepository(remoteDataSource = koin.get(), localDataSource = koin.get(), prefs = koin.get())

    @Provides
    @Singleton
    fun provideCategoriesRepository(configurationRepository: ConfigurationRepository): CategoriesRepository =
        CategoriesRepository(localDataSource = koin.get(), remoteDataSource = koin.get(), configurationRepository = configurationRepository)

    @Provides
    @Singleton
    fun provideStoriesRepository(configurationRepository: ConfigurationRepository): StoriesRepository =
        StoriesRepository(remoteDataSource = koin.get(), localDataSource = koin.get(), configurationRepository = configurationRepository)

    @Provides
    @Singleton
    fun provideFeedsRepository(configurationRepository: ConfigurationRepository): FeedsRepository =
        FeedsRepository(remoteDataSource = koin.get(), configurationRepository = configurationRepository)
}
