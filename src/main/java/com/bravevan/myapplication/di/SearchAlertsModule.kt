package com.bravevan.myapplication.di

import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2
import com.bravevan.data.restructure.datasource.search.RemoteSearchDataSource
import com.bravevan.networkcore.remote.cale.CaleRemoteDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.koin.core.context.KoinContextHandler

/**
 * Search, read it later and custom alerts: the story search and the PubMatic banners of its ad rows are the
 * older generation's (from Koin); the signed-in content calls go through Koin's HTTP client too, so they reach
 * the content server the same way.
 */
@Module
@InstallIn(SingletonComponent::class)
object SearchAlertsModule {

    private val koin get() = KoinContextHandler.get()

    @Provides
    fun provideRemoteSearchDataSource(): RemoteSearchDataSource = koin.get()

    @Provides
    fun providePubMaticAd2(): PubMaticAd2 = koin.get()

    @Provides
    @Singleton
    fun provideCaleRemoteDataSource(): CaleRemoteDataSource = CaleRemoteDataSource(koin.get())
}
