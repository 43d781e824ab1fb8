package com.bravevan.data.restructure.di

import com.bravevan.core.di.busModule
import com.bravevan.feeds.di.feedsModule
import com.bravevan.index.di.indexModule
import com.bravevan.myapplication.di.appModule

/**
 * The Koin modules the Application starts: those of this package that build, the notifications bus, the
 * feeds screens' module, the Litho screens' indexModule and the app module of MainActivity and its screens.
 */
val koinModules = listOf(
    analyticsModule,
    configurationModule,
    databaseModule,
    eventsModule,
    gigyaModule,
    localDataSourceModule,
    networkModule,
    prefsModule,
    remoteDataSourceModule,
    repositoryModule,
    utilsModule,
    busModule,
    feedsModule,
    indexModule,
    appModule,
)
