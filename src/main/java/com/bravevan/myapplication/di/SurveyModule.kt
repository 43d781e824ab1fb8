package com.bravevan.myapplication.di

import com.bravevan.survey.remote.SurveyRemoteDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import org.koin.core.context.KoinContextHandler

/** The survey service's calls go through Koin's HTTP client, so they reach the content server the same way. */
@Module
@InstallIn(SingletonComponent::class)
object SurveyModule {

    @Provides
    @Singleton
    fun provideSurveyRemoteDataSource(): SurveyRemoteDataSource = SurveyRemoteDataSource(KoinContextHandler.get().get())
}
