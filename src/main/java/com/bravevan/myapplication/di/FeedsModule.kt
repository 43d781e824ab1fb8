package com.bravevan.myapplication.di

import android.content.Context
import com.bravevan.core.bus.NotificationsBus
import com.bravevan.data.restructure.ads.google.AdvertUtils
import com.bravevan.data.restructure.ads.google.AdvertUtilsImpl
import com.bravevan.data.restructure.utils.DeviceConfigurationUtilsImpl
import com.bravevan.data.restructure.utils.ResourceUtilsImpl
import com.bravevan.feeds.cache.AdCache
import com.bravevan.myapplication.utils.UrlsImpl
import com.bravevan.utils.Urls
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import org.koin.core.context.KoinContextHandler

/**
 * What the section feeds and their ad rows inject: a banner cache per screen, the market's ad
 * addresses with their device-dependent parts, and the notification bus of the Koin modules (started by
 * the Application).
 */
@Module
@InstallIn(SingletonComponent::class)
object FeedsModule {

    private val koin get() = KoinContextHandler.get()

    /** A new cache for every screen that injects one, as feedsModule makes them. */
    @Provides
    fun provideAdCache(@ApplicationContext context: Context): AdCache = AdCache(context)

    @Provides
    fun provideUrls(urls: UrlsImpl): Urls = urls

    @Provides
    fun provideAdvertUtils(@ApplicationContext context: Context): AdvertUtils =
        AdvertUtilsImpl(context, ResourceUtilsImpl(context.resources), DeviceConfigurationUtilsImpl())

    @Provides
    fun provideNotificationsBus(): NotificationsBus = koin.get()
}
