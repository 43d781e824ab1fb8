package com.bravevan.myapplication.di

import android.content.Context
import com.bravevan.domain.firebase.RemoteConfigService
import com.bravevan.firebase.campaign.CampaignRepository
import com.bravevan.firebase.core.FirebaseRepository
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The remote configuration (one instance for both its types) and what is built on it: the
 * Firebase start-up and the campaigns.
 */
@Module
@InstallIn(SingletonComponent::class)
object FirebaseModule {

    @Provides
    @Singleton
    fun provideAdvanceRemoteConfig(@ApplicationContext context: Context): AdvanceRemoteConfig = AdvanceRemoteConfig(context)

    @Provides
    fun provideRemoteConfigService(remoteConfig: AdvanceRemoteConfig): RemoteConfigService = remoteConfig

    @Provides
    @Singleton
    fun provideFirebaseRepository(remoteConfig: AdvanceRemoteConfig): FirebaseRepository = FirebaseRepository(remoteConfig)

    @Provides
    @Singleton
    fun provideCampaignRepository(@ApplicationContext context: Context, remoteConfig: AdvanceRemoteConfig): CampaignRepository =
        CampaignRepository(remoteConfig, context.getSharedPreferences("campaigns", Context.MODE_PRIVATE))
}
