package com.bravevan.data.restructure.di

/**
 * The Koin modules the Application starts: those of this package that build. Left out until their classes
 * build: repositoryModule (SearchRepository takes PubMaticAd2, whose ads classes don't build yet),
 * analyticsModule, gigyaModule and utilsModule.
 */
val koinModules = listOf(
    configurationModule,
    databaseModule,
    eventsModule,
    localDataSourceModule,
    networkModule,
    prefsModule,
    remoteDataSourceModule,
)
