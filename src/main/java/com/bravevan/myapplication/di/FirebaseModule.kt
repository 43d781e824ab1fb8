package com.bravevan.myapplication.di

import android.content.Context
import androidx.room.Room
import com.bravevan.cache.database.AppDatabase
import com.bravevan.domain.firebase.RemoteConfigService
import com.bravevan.firebase.campaign.CampaignRepository
import com.bravevan.firebase.core.FirebaseRepository
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Firebase: the default FirebaseApp, the remote configuration (one instance for both its types)
 * and what is built on them: the Firebase start-up and the campaigns (kept in the cache database).
 */
@Module
@InstallIn(SingletonComponent::class)
object FirebaseModule {

    @Provides
    @Singleton
    fun provideAdvanceRemoteConfig(firebaseApp: FirebaseApp): AdvanceRemoteConfig =
        AdvanceRemoteConfig(FirebaseRemoteConfig.getInstance(firebaseApp))

    @Provides
    fun provideRemoteConfigService(remoteConfig: AdvanceRemoteConfig): RemoteConfigService = remoteConfig

    /**
     * The default FirebaseApp. FirebaseInitProvider makes it before the Application starts; where
     * content providers are only made on first use (Robolectric) it is made here, from the same
     * resource values (res/values/firebase.xml).
     */
    @Provides
    @Singleton
    fun provideFirebaseApp(@ApplicationContext context: Context): FirebaseApp =
        FirebaseApp.getApps(context).firstOrNull { it.name == FirebaseApp.DEFAULT_APP_NAME }
            ?: FirebaseApp.initializeApp(context)
            ?: error("no Firebase options in the resources")

    @Provides
    @Singleton
    fun provideFirebaseRepository(firebaseApp: FirebaseApp, remoteConfig: AdvanceRemoteConfig): FirebaseRepository =
        FirebaseRepository(firebaseApp, remoteConfig)

    @Provides
    @Singleton
    fun provideCampaignRepository(remoteConfig: AdvanceRemoteConfig, database: AppDatabase): CampaignRepository =
        CampaignRepository(remoteConfig, database)

    /** The current app's cache database ("cache"); the campaigns are read at start, on the main thread. */
    @Provides
    @Singleton
    fun provideCacheDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "cache").allowMainThreadQueries().build()
}
