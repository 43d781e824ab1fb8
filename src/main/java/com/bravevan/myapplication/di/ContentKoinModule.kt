package com.bravevan.myapplication.di

import com.bravevan.data.restructure.repository.FeedsRepository
import com.bravevan.data.restructure.repository.StoriesRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * The older generation's screens (feeds) get their repositories from Koin. Until its repositoryModule builds,
 * they are the ones ContentModule makes for Hilt, so both generations share one of each.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ContentRepositories {
    fun storiesRepository(): StoriesRepository
    fun feedsRepository(): FeedsRepository
}

val contentKoinModule = module {
    single { EntryPointAccessors.fromApplication(androidApplication(), ContentRepositories::class.java).storiesRepository() }
    single { EntryPointAccessors.fromApplication(androidApplication(), ContentRepositories::class.java).feedsRepository() }
}
