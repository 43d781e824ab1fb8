/*
 * Registers a Koin module that exposes eight remote data source interfaces as singletons, each
 * implemented by Retrofit from the Retrofit instance qualified as JSON. Koin resolves that
 * Retrofit only when a data source is first requested, so a JSON-qualified Retrofit must be
 * declared in a loaded module before any of these are injected.
 */
package com.bravevan.data.restructure.di

import com.bravevan.data.restructure.datasource.categories.RemoteCategoriesDataSource
import com.bravevan.data.restructure.datasource.configuration.RemoteConfigurationDataSource
import com.bravevan.data.restructure.datasource.feeds.RemoteFeedsDataSource
import com.bravevan.data.restructure.datasource.piano.RemotePianoPurchaseVerificationDataSource
import com.bravevan.data.restructure.datasource.piano.RemotePianoTokenDataSource
import com.bravevan.data.restructure.datasource.search.RemoteSearchDataSource
import com.bravevan.data.restructure.datasource.stories.RemoteStoriesDataSource
import com.bravevan.data.restructure.datasource.taxonomy.RemoteTaxonomyDataSource
import com.bravevan.data.restructure.di.qualifiers.RetrofitType
import com.bravevan.data.restructure.di.qualifiers.retrofit
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Each single entry builds its instance once per Koin container, so every consumer shares the same
 * generated implementation.
 */
val remoteDataSourceModule = module {
    // Retrofit's create returns a runtime proxy whose methods turn the interface's annotated
    // declarations into HTTP calls, using the converters and base URL of the JSON-qualified
    // instance.
    single<RemoteCategoriesDataSource> { get<Retrofit>(qualifier = retrofit(RetrofitType.JSON)).create(
        RemoteCategoriesDataSource::class.java) }
    single<RemoteStoriesDataSource> { get<Retrofit>(qualifier = retrofit(RetrofitType.JSON)).create(
        RemoteStoriesDataSource::class.java) }
    single<RemoteTaxonomyDataSource> { get<Retrofit>(qualifier = retrofit(RetrofitType.JSON)).create(
        RemoteTaxonomyDataSource::class.java) }
    single<RemoteConfigurationDataSource> { get<Retrofit>(qualifier = retrofit(RetrofitType.JSON)).create(
        RemoteConfigurationDataSource::class.java) }
    single<RemotePianoTokenDataSource> { get<Retrofit>(qualifier = retrofit(RetrofitType.JSON)).create(
        RemotePianoTokenDataSource::class.java) }
    single<RemotePianoPurchaseVerificationDataSource> { get<Retrofit>(qualifier = retrofit(RetrofitType.JSON)).create(
        RemotePianoPurchaseVerificationDataSource::class.java) }
    single<RemoteFeedsDataSource> { get<Retrofit>(qualifier = retrofit(RetrofitType.JSON)).create(
        RemoteFeedsDataSource::class.java) }
    // Switching a qualifier here requires that a Retrofit with that qualifier is also registered.
    single<RemoteSearchDataSource> { get<Retrofit>(qualifier = retrofit(RetrofitType.JSON)).create(
        RemoteSearchDataSource::class.java) }
}
