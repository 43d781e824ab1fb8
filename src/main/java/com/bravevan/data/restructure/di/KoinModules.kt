package com.bravevan.data.restructure.di

import com.bravevan.core.di.busModule
import com.bravevan.feeds.di.feedsModule
import com.bravevan.myapplication.di.contentKoinModule

/**
 * The Koin modules the Application starts: those of this package that build, the notifications bus, the content
 * repositories Hilt makes (contentKoinModule) and the feeds screens' module. Left out until their classes build:
 * repositoryModule (NotificationRepository and LocalTaxonomyDataSource are missing) and gigyaModule.
 */
val koinModules = listOf(
    analyticsModule,
    configurationModule,
    databaseModule,
    eventsModule,
    localDataSourceModule,
    networkModule,
    prefsModule,
    remoteDataSourceModule,
    utilsModule,
    busModule,
    contentKoinModule,
    feedsModule,
)
